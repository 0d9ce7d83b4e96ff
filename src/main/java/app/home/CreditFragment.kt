/*
 * Shows the credit screen by inflating its layout and giving each of three images a HelpListItem
 * click listener built with this fragment and its own index, while the toolbar title comes from a
 * string lookup.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.galtatro.R
import app.helpers.getStringValue
import app.context.util.ToolbarContent

class CreditFragment : Fragment(), ToolbarContent {
    /**
     * Falls back to an empty string when the lookup returns null, because the title must not be
     * null.
     */
    override val title2: String get() = getStringValue("settings_credit") ?: ""

    companion object {
        const val initialIndex = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_credit, container, false).apply {
            // The eyecatch, service logo and developer logo get indexes 0, 1 and 2, counted up
            // from initialIndex.
            findViewById<ImageView>(R.id.service_eyecatch).setOnClickListener(HelpListItem(this@CreditFragment, initialIndex))
            findViewById<ImageView>(R.id.service_logo).setOnClickListener(HelpListItem(this@CreditFragment, initialIndex + 1))
            findViewById<ImageView>(R.id.developer_logo).setOnClickListener(HelpListItem(this@CreditFragment, initialIndex + 2))
        }
    }
}
