/*
 * Stand-in for OssLicensesMenuActivity of Google's play-services-oss-licenses, which no registry here serves. It has
 * the members the app calls (the activity LicensesFragment starts with a "title" extra, and O1) and does the
 * library's work plainly: it lists the libraries that res/raw/third_party_license_metadata names ("start:length name"
 * a line, as the library's build plugin writes it), and a tap shows that part of res/raw/third_party_licenses.
 */
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {

    companion object {
        /** The raw resource that lists the libraries. */
        @JvmField
        val O1 = "third_party_license_metadata"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("title")?.let { title = it }
        val entries = raw(O1).lines().filter { it.isNotBlank() }.map { it.substringAfter(' ') to it.substringBefore(' ') }
        val licenses = raw("third_party_licenses")
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, entries.map { it.first })
            setOnItemClickListener { _, _, position, _ ->
                val (start, length) = entries[position].second.split(':').map { it.toInt() }
                AlertDialog.Builder(context).setTitle(entries[position].first)
                    .setMessage(licenses.substring(start, start + length)).setPositiveButton(android.R.string.ok, null).show()
            }
        })
    }

    private fun raw(name: String): String =
        resources.openRawResource(resources.getIdentifier(name, "raw", packageName)).bufferedReader().use { it.readText() }
}
