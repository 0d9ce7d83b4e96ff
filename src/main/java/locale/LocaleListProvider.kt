/*
 * Reports every entry of the device's locale list, which exists from Android N, in the order the
 * platform gives. Tags are parsed the same way as in the legacy provider.
 */
package locale

import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.N)
internal class LocaleListProvider : LocaleProvider {
    override val locales: List<LocaleInfo>
        get() {
            val localeList = LocaleList.getDefault()
            // A new list is built on every read, so it reflects the current default list.
            return buildList {
                (0 until localeList.size()).forEach { index ->
                    add(PlatformLocale(localeList[index]))
                }
            }
        }

    override fun parseLocale(languageTag: String): LocaleInfo {
        return PlatformLocale(java.util.Locale.forLanguageTag(languageTag))
    }
}
