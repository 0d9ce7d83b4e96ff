/*
 * Callback through which the edit button row requests editing.
 */
package app.useridentifier

internal interface UserIdentifierListener {
  fun onEditRequested()
}
