/*
 * Shows the app's licenses, read from the licenses XML resource, plus an optional "Others" entry,
 * in a list with dividers. onCreateView only inflates the layout and finds the list; onViewCreated
 * parses the resource, builds a LicenseAdapter and attaches it. Selecting an entry either starts
 * OssLicensesMenuActivity with a localized title or opens the entry's URL.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.context.util.parseUri as toUri
import app.context.util.ToolbarContent
import app.context.util.drawable
import app.helpers.getStringValue
import app.helpers.openUri
import app.ui.zenvator.DividerSkipDecoration
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.galtatro.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class LicensesFragment: Fragment(), ToolbarContent, LicenseListener {

    lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_license, container, false)

        recyclerView = rootView.findViewById(R.id.license_recycler_view)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val licences = mutableListOf<License>()

        val resources = view.context.resources;
        val parser = resources.getXml(R.xml.licenses)

        var eventType = parser.eventType;

        // The attributes and text of the element being read are kept across parser events, so the
        // closing license tag can assemble them into one License.
        var name: String? = null
        var url: String? = null
        var content: String? = null
        while (eventType != XmlPullParser.END_DOCUMENT) {

            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "licenses", "license" -> {
                            name = parser.getAttributeValue(null, "name")
                            url = parser.getAttributeValue(null, "url")
                        }
                        else ->
                            throw XmlPullParserException("Unknown tag " + parser.name)
                    }
                }
                XmlPullParser.END_TAG -> {
                    when (parser.name) {
                        "license" -> {
                            // A missing name attribute becomes an empty string; url and content
                            // stay nullable.
                            licences.add(License(name ?: "", url, content))
                        }
                    }
                }
                XmlPullParser.TEXT -> {
                    val req = parser.text
                    // Each line of the text is trimmed, so "  a\n  b " becomes "a\nb". This drops
                    // the XML indentation but keeps the line breaks.
                    content = req.split("\n").joinToString(separator = "\n") { s: String ->
                        s.trim()
                    }
                }
            }

            eventType = parser.next()
        }

        parser.close()

        // The "Others" entry is added only when OssLicensesMenuActivity can be accessed
        runCatching {
            @Suppress("UNUSED_VARIABLE")
            val mu = OssLicensesMenuActivity.O1
            licences.add(License("Others", "others", null))
        }

        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context)
        val adapter = LicenseAdapter(licences, this)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val divider = view.context.drawable(R.drawable.divider)

        divider?.run {
            val dividerItemDecoration = DividerSkipDecoration(view.context,
                    androidx.recyclerview.widget.DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(divider)
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    override fun onLicenseSelected(item: License) {
        // The url "others" is the marker set on the entry added in onViewCreated, not a real link.
        if (item.url == "others") {
            // Without an attached context, no activity is started.
            val context = context ?: return

            Intent(context, OssLicensesMenuActivity::class.java).run {
                putExtra("title", this@LicensesFragment.getStringValue("settings_license"))
                startActivity(this)
            }

        } else {
            item.url?.toUri().run {
                openUri(this)
            }
        }
    }

    override val title2: String
        get() = getStringValue("settings_license") ?: ""

}
