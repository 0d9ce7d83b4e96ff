/*
 * A list uses this callback to report which License the user selected.
 */
package app.home

interface LicenseListener {
    fun onLicenseSelected(item: License)
}
