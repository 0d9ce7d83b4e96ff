/*
 * Builds one PNG snapshot of the timetable screen and offers it through a share chooser. subscribe
 * captures the spreadsheet view, both hour headers and, when the current fragment is a
 * TimetableFragment2, its tab layout. It paints a header band with the logo centred in it, stacks
 * these pieces onto one bitmap and writes it to the file from myTimetableImageFile. run then reads
 * that same path, wraps it in a content URI for the chooser, logs an analytics event and hands the
 * timetable view its own saved state.
 */
package app.mytimetable

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.Size
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import com.galtatro.R
import app.context.util.MainActivity
import app.context.util.colorByName
import app.context.util.myTimetableImageFile
import app.context.util.uriForFile
import app.context.util.logEvent as logFirebaseEvent
import app.helpers.getAspectRatio
import app.helpers.getStringValue
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.functions.Action
import app.analytics.ShareTimetableEvent
import androidx.core.view.drawToBitmap as toBitmap
import java.io.FileOutputStream

/**
 * Renders the timetable into a PNG file and then opens a share chooser for it.
 */
class TimetableShareTask(
    val context: Context,
    val fragment: MyTimetableFragment
) : CompletableOnSubscribe, Action {
    override fun subscribe(emitter: CompletableEmitter) {
        val file = context.myTimetableImageFile()
        val timetableBitmap =
            fragment.getTimetableView().contentSpreadSheetView.toBitmap()
        val leftSide = fragment.getTimetableView().hourHeader.toBitmap()
        val rightSide = fragment.getTimetableView().hourHeaderRight.toBitmap()
        // The cast throws if the fragment's activity is null or is not a MainActivity, which ends
        // subscribe before anything is written.
        val mainActivity = fragment.activity as MainActivity

        val currentFragment = mainActivity.currentFragment
        // For any other current fragment this stays null, so no tab band is drawn and the
        // timetable moves up by that height.
        val myTabLayout = (currentFragment as? TimetableFragment2)?.myTabLayout
        val tabLayoutBitmap = myTabLayout?.toBitmap()

        // The output width is the sum of the three captured widths; for example, 60 + 900 + 60
        // gives a 1020px wide header and result.
        val widthAll = leftSide.width + timetableBitmap.width + rightSide.width
        // Header height follows the action bar, 120px when there is none
        val headerHeight = (fragment.activity as MainActivity).supportActionBar?.height ?: 120
        val header = Bitmap.createBitmap(widthAll, headerHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(header)
        // A missing colour falls back to 0, which in ARGB is fully transparent.
        canvas.drawColor(context.colorByName("navigationBarBackground") ?: 0)

        val navLogo = ContextCompat.getDrawable(context, R.drawable.navi_logo)
        // A vector logo is rasterised at its intrinsic size. Drawable types other than these two
        // give null, and the header is left without a logo.
        val navLogoBitmap = when (navLogo) {
            is VectorDrawable -> {
                val logoBitmap = Bitmap.createBitmap(
                    navLogo.intrinsicWidth,
                    navLogo.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val logoCanvas = Canvas(logoBitmap)
                navLogo.setBounds(0, 0, logoCanvas.width, logoCanvas.height)
                navLogo.draw(logoCanvas)
                logoBitmap
            }

            is BitmapDrawable -> {
                navLogo.bitmap
            }

            else -> null
        }

        // Fit the logo into the header and center it
        navLogoBitmap?.let {
            val desiredSize = Size(widthAll, headerHeight)
            // Calculate the scale factor
            val scaleFactor = if (it.width.toFloat() / it.height >= desiredSize.getAspectRatio()) {
                desiredSize.width.toDouble() / it.width
            } else {
                desiredSize.height.toDouble() / it.height
            }

            // Calculate the new dimensions
            val newWidth = (it.width * scaleFactor).toInt()
            val newHeight = (it.height * scaleFactor).toInt()

            // Use the Bitmap.createScaledBitmap method to resize the bitmap
            val scaledBitmap = Bitmap.createScaledBitmap(it, newWidth, newHeight, true)
            val x = (widthAll - scaledBitmap.width) / 2f
            val y = (headerHeight - scaledBitmap.height) / 2f
            canvas.drawBitmap(scaledBitmap, x, y, null)
        }

        // Stack header, optional tab layout and the timetable row below each other
        val timetableY = header.height + (tabLayoutBitmap?.height ?: 0)
        val result = Bitmap.createBitmap(
            leftSide.width + timetableBitmap.width + rightSide.width,
            timetableBitmap.height + timetableY,
            Bitmap.Config.ARGB_8888
        )
        val resultCanvas = Canvas(result)
        resultCanvas.drawBitmap(header, 0f, 0f, null)
        // nextY is the running top edge as a float, so it can go straight into drawBitmap.
        var nextY = header.height + 0f
        if (tabLayoutBitmap != null) {
            resultCanvas.drawBitmap(tabLayoutBitmap, 0f, nextY, null)
            nextY += tabLayoutBitmap.height
        }

        resultCanvas.drawBitmap(leftSide, 0f, nextY, null)
        val timetableX = leftSide.width + 0f
        resultCanvas.drawBitmap(timetableBitmap, timetableX, nextY, null)
        resultCanvas.drawBitmap(rightSide, timetableX + timetableBitmap.width, nextY, null)

        if (result != null) {
            // Opening the stream by path truncates any earlier image, so each share replaces the
            // previous file.
            val fos = FileOutputStream(file.absolutePath)
            result.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            emitter.onComplete()
        } else {
            // Handle the case where result is null
            val error = Exception("Failed to create bitmap")
            emitter.onError(error)
        }
    }

    override fun run() {
        // Shares the file that subscribe() wrote to the same path, so that write must have finished first.
        val file = context.myTimetableImageFile()
        val uri = context.uriForFile(file)

        // The builder is null when the fragment is detached. In that case no chooser opens, but
        // the event is still logged and the view state is still restored.
        val builder = fragment.activity?.let { activity ->
            ShareCompat.IntentBuilder(activity)
        }
        if (builder != null) {
            // Title and text fall back to empty strings, while the subject is passed on as is and
            // may be null.
            val title = fragment.getStringValue("app_name").orEmpty()
            val subject = fragment.getStringValue("my_timetable_title")
            val text = fragment.getStringValue("share_my_timetable_text").orEmpty()
            val chooserIntent = builder
                .setChooserTitle(title)
                .setSubject(subject)
                .setText(text)
                .setStream(uri)
                .setType("image/png")
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser starts only if some activity resolves it. Request code 0 is used.
            if (chooserIntent.resolveActivity(context.packageManager) != null) {
                fragment.startActivityForResult(chooserIntent, 0)
            }
        }

        context.logFirebaseEvent(ShareTimetableEvent)

        // The view's saved state is fed straight back into it. This runs on every call, whether or
        // not the chooser opened.
        fragment.getTimetableView().apply {
            restoreState(saveState())
        }
    }

}
