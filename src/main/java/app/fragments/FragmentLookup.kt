package app.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment of [fragmentManager] whose arguments hold [value] under [key], if any. */
fun findFragment(fragmentManager: FragmentManager, key: String, value: Int): Fragment? =
    fragmentManager.fragments.firstOrNull {
        it.arguments?.containsKey(key) == true && it.arguments?.getInt(key) == value
    }
