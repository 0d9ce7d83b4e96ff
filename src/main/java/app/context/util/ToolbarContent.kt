/*
 * Supplies a toolbar title that NavigationBottomSheet reads, plus an optional menu resource, null
 * by default.
 */
package app.context.util

interface ToolbarContent {
    val title2: String
    val menuResId: Int?
        get() = null
}
