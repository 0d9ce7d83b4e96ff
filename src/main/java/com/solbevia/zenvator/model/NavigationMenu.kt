package com.solbevia.zenvator.model

/**
 * The tab a navigation action selects or an event reports: one of MainTab's tabs.
 */
typealias NavigationMenu = MainTab
