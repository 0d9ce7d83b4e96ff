/*
 * Declares a contract for anything that can be dismissed on request.
 */
package app.carousel

interface Dismissible {

  fun dismiss()
}
