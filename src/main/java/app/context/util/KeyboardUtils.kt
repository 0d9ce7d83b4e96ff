package app.context.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

fun Activity.isKeyboardVisible(): Boolean {
    val r = Rect()
    val activityRoot = getContentRootView(this)
    // r will be populated with the coordinates of your view that area still visible.
    activityRoot.getWindowVisibleDisplayFrame(r)
    val coords = IntArray(2)
    activityRoot.getLocationOnScreen(coords)
    val topOffset = coords[1]
    val height = activityRoot.rootView.height

    // Example: a 2000 px root with 1500 px visible and no offset hides 500 px, over the 300 px
    // threshold.
    return (height - r.height() - topOffset) > height * 0.15
    // if more than 15% of the screen, its probably a keyboard...
}

fun getContentRootView(activity: Activity): View {
    return (activity.findViewById(android.R.id.content) as ViewGroup).rootView
}
