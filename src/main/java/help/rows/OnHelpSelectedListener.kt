/*
 * Receives the help row a user picked from the list.
 */
package help.rows

interface OnHelpSelectedListener {
    fun onHelpSelected(item: HelpListItem.HelpItem)
}
