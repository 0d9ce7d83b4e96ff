package app.home

import android.view.View
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.store2.Action
import com.solbevia.zenvator.model.DeepLink

/**
 * A logo of the credit screen: opens in the browser the page that the string
 * "credit_url_<index>" names (0 the festival's eyecatch, 1 the service's logo, 2 the developer's
 * logo); a tenant that names none leaves the logo without a link.
 */
class HelpListItem(private val fragment: CreditFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val url = fragment.getStringValue("credit_url_$index") ?: return
        fragment.getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(url, DeepLink.DeepLinkOpener.BROWSER)))
    }
}
