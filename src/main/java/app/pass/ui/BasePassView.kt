/*
 * Declares a frame-layout base for pass views, each of which must render a PassBundle.
 */
package app.pass.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.zenvator.model.PassBundle

abstract class BasePassView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun bind(bundle: PassBundle)
}
