package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment whose arguments hold [value] under [key], if this manager has one. */
fun FragmentManager.findOrCreateFragment(key: String, value: String): Fragment? =
    fragments.firstOrNull { it.arguments?.getString(key) == value }
