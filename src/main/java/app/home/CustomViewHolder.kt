/*
 * Home row holder built on BaseViewHolder around a view holding the home_custom FrameLayout.
 */
package app.home

import android.view.View
import android.widget.FrameLayout
import com.galtatro.R

class CustomViewHolder(view: View):BaseViewHolder(view) {
    init {
        val customContainer: FrameLayout = view.findViewById(R.id.home_custom)
    }
}
