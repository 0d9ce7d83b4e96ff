/*
 * Receives a UserAddress each time an implementer is told of an update.
 */
package app.callbacks2

import app.lineup.UserAddress

interface StateCallback {
    fun onUpdate(userAddress: UserAddress)
}
