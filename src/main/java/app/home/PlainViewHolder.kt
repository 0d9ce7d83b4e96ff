package app.home

import android.view.View

/**
 * Home row holder that adds nothing to BaseViewHolder and binds no content.
 */
class PlainViewHolder(view: View): BaseViewHolder(view) {
}
