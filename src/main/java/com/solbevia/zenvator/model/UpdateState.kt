/*
 * Two update states, WAIT and UPDATING, with no attached behaviour.
 */
package com.solbevia.zenvator.model

enum class UpdateState {
  WAIT,
  UPDATING,
}
