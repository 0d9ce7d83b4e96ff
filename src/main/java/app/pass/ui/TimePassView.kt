/*
 * Shows a live pass: for an available pass it shows a clock that ticks every second over a
 * background whose gradient cycles through a fixed palette. Otherwise it shows a logo and stops
 * everything. bind starts a Timer, whose TimeRefreshTask posts work to the UI thread, and a chain
 * of one-shot animators, each of which starts the next when it ends. The shared animating flag
 * lets stopAnimation break that chain, and detaching from the window calls stopAnimation.
 */
package app.pass.ui

import android.animation.Animator
import android.animation.TimeAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.analytics.gone
import app.analytics.hide
import app.analytics.setImage
import app.analytics.show
import app.util.inflateBinding
import app.context.util.getAppComponentHolder
import app.context.util.imageByName
import kotlin.collections.toList as toListOrEmpty
import app.databinding.FrameLayoutBinding
import android.animation.ArgbEvaluator as ColorEvaluator
import com.galtatro.R
import com.solbevia.zenvator.model.PassBundle
import com.solbevia.zenvator.model.PassStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

class TimePassView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractPassView(context, attrs, defStyleAttr) {

    private val backgroundView: ImageView
    private val logoView: ImageView
    private val textView: TextView

    /**
     * Holds the animator that is running now, so stopAnimation can cancel it.
     */
    private var animator: ValueAnimator? = null
    private var timer: Timer? = null
    /**
     * While this is true, each finished color cycle starts the next one.
     */
    var animating: Boolean = false
    /**
     * Position in the palette where the next cycle begins; it wraps modulo the palette size.
     */
    var index: Int = 0

    init {
        val binding: FrameLayoutBinding = inflateBinding(R.layout.time_pass, true)
        binding.colors = context.getAppComponentHolder()?.state?.colors
        binding.strings = context.getAppComponentHolder()?.state?.strings
        binding.executePendingBindings()

        val timePassView: FrameLayout = findViewById(R.id.time_pass_view)
        backgroundView = findViewById(R.id.time_pass_view_bg)
        logoView = findViewById(R.id.time_pass_view_logo)
        textView = findViewById(R.id.time_pass_view_text)
    }

    override fun bind(bundle: PassBundle) {
        // The clock text is set at once, because the timer's first tick comes only after one
        // second.
        updateClock()
        val pass = bundle.passes.firstOrNull()
        if (pass != null && pass.status == PassStatus.AVAILABLE) {
            textView.show()
            logoView.gone()

            animating = true
            // A timer that already exists means the cycle is already running, so binding again
            // starts no second timer or animator chain.
            if (timer == null) {
                timer = Timer().also {
                    it.schedule(TimeRefreshTask(this), 1000L, 1000L)
                }
                startColorCycle()
            }
        } else {
            textView.hide()
            logoView.show()
            logoView.setImage(context.imageByName("pass_logo"))
            stopAnimation()
        }
    }

    @SuppressLint("RestrictedApi")
    fun startColorCycle() {
        // Takes three consecutive palette colors, wrapping around; with index 3 and four colors,
        // that gives colors 3, 0 and 1.
        val initial = palette[index]
        val medium = palette[(index + 1) % palette.size]
        val high = palette[(index + 2) % palette.size]

        // The background image's drawable must be a GradientDrawable for the renderer to recolor.
        val drawable = backgroundView.drawable as GradientDrawable
        val colorEvaluator = ColorEvaluator()
        // Each animator runs once from 0 to 1 over cycleDurationMs; looping comes from
        // onAnimationEnd starting a new one, not from repeatCount.
        animator = TimeAnimator.ofFloat(0f, 1f).apply {
            duration = cycleDurationMs
            repeatCount = 0
            repeatMode = ValueAnimator.RESTART
            addUpdateListener(GroundOverlayRenderer(colorEvaluator, initial, medium, high, drawable))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    // The index moves forward even when the chain stops, so the next start
                    // continues from the following color.
                    index = (index + 1) % palette.size
                    if (animating) {
                        startColorCycle()
                    }
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            start()
        }
    }

    /**
     * animating is cleared before the cancel, because cancelling a ValueAnimator also calls
     * onAnimationEnd, which would otherwise start another cycle.
     */
    fun stopAnimation() {
        animating = false
        timer?.cancel()
        timer?.purge()
        timer = null
        animator?.cancel()
        animator = null
    }

    fun updateClock() {
        val now = Date()
        // Formats as month.day and 24-hour time, for example "3.7 14:05:09".
        val df = SimpleDateFormat("M.d HH:mm:ss", Locale.ENGLISH)
        textView.text = df.format(now)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    companion object {
        /**
         * The palette lives in the companion object, so every instance shares it, while each view
         * keeps its own index.
         */
        private var palette = arrayOf(
            Color.argb(255, 175, 82, 222),
            Color.argb(255, 238, 229, 15),
            Color.argb(255, 0, 122, 255),
            Color.argb(255, 255, 59, 48)
        ).toListOrEmpty()
        /**
         * One full gradient transition lasts this many milliseconds.
         */
        private var cycleDurationMs = 3000L
    }
}
