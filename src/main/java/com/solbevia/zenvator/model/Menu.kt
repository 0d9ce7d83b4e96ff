package com.solbevia.zenvator.model

/**
 * The bottom-navigation tab the app shows; the state's menu is one of MainTab's tabs.
 */
typealias Menu = MainTab
