/*
 * Function-typed predicate that matches home items of the Menus subtype.
 */
package app.home

import com.solbevia.zenvator.model.HomeItem

internal object IsMenusPredicate : Function1<HomeItem, Boolean> {
    override fun invoke(item: HomeItem): Boolean = item is HomeItem.Menus
}
