/*
 * Picks the provider once, on first use, by SDK level; @JvmField exposes it to Java as a static
 * field.
 */
package locale

import android.os.Build

object LocaleProviderHolder {
    @JvmField
    val provider: LocaleProvider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        LocaleListProvider()
    } else LegacyLocaleProvider()
}
