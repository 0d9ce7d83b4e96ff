package app.context.util

import android.widget.TextView

/** Shows [value] as the view's text; null leaves it empty. */
fun TextView.setTextValue(value: String?) {
    text = value
}
