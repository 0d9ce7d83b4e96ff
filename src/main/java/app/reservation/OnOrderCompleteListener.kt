/*
 * Callback for when a reservation order completes.
 */
package app.reservation

interface OnOrderCompleteListener {

    fun onComplete()

}
