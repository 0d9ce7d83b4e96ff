/*
 * Lets a child fragment supply the title shown in the sheet's toolbar.
 */
package app.party.view

interface TitleProvider {
    fun title(): String
}
