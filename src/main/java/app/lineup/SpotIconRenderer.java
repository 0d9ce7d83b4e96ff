/*
 * Renders a marker icon for one spot from an optional thumbnail by layering up to three bitmaps on
 * a transparent canvas of the given size. The background is stretched to fill the canvas, the
 * overlay is tinted with the spot's colour and inset by 2dp, and the thumbnail is scaled to 80% of
 * the width. As side effects, the thumbnail is stored in the spot thumbnail cache under the spot
 * id, and the finished icon in the marker cache under the given key. A null background, overlay or
 * thumbnail just skips that layer.
 */
package app.lineup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

import com.solbevia.zenvator.model.Color;
import com.solbevia.zenvator.model.Spot;

import java.util.Objects;

import app.analytics.Optional;
import app.functional.Function;
import app.helpers.ZenvatorHelpersKt;
import app.context.util.ContextUtilsKt;

public final class SpotIconRenderer implements Function {

    public final Spot spot;
    public final Bitmap overlay;
    public final Bitmap background;
    public final Context context;
    public final String key;
    public final int width;
    public final int height;

    public SpotIconRenderer(Spot spot, Context context, int width, int height, Bitmap background, Bitmap overlay, String key) {
        this.spot = spot;
        this.context = context;
        this.width = width;
        this.height = height;
        this.background = background;
        this.overlay = overlay;
        this.key = key;
    }

    @Override
    public final Object apply(Object object) {
        // The input's value field holds the thumbnail bitmap, or null when there is none.
        Optional optional = (Optional) object;
        Object value = optional.value;
        Bitmap image;
        if (value != null) {
            Objects.requireNonNull(value, "value is not present.");
            image = (Bitmap) value;
        } else {
            image = null;
        }
        // The thumbnail, or null, is cached under the spot id as a string before any drawing
        // starts.
        Spot.Companion.getThumbnailCache().put(String.valueOf(spot.getId()), image);
        // A new ARGB_8888 bitmap starts fully transparent, so any area that no layer covers stays
        // see-through.
        Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint();
        // Every layer is scaled into a target rect, and filtering smooths that scaling.
        paint.setFilterBitmap(true);
        if (background != null) {
            // The background is stretched to the full icon size, without keeping its aspect ratio.
            canvas.drawBitmap(background, ZenvatorHelpersKt.toRect(background), new Rect(0, 0, width, height), paint);
        }
        // The 2dp inset is converted for the screen density; at density 3.0 it is 6 px, so the
        // overlay rect is 6 px in from each edge.
        int inset = (int) ContextUtilsKt.dpToPx(context, 2.0F);
        if (overlay != null) {
            Paint overlayPaint = new Paint();
            overlayPaint.setFilterBitmap(true);
            // Tint with the spot's named colour, falling back to grey
            Integer color = ContextUtilsKt.colorByName(context, "spotColor_" + spot.getColorName());
            overlayPaint.setColorFilter(new PorterDuffColorFilter(color == null
                    ? new Color("#CCCCCC", null, null).toColorInt() : color.intValue(), PorterDuff.Mode.SRC_ATOP));
            // SRC_ATOP keeps the overlay's own alpha and replaces its colour with the tint.
            canvas.drawBitmap(overlay, ZenvatorHelpersKt.toRect(overlay), new Rect(inset, inset, width - inset, height - inset), overlayPaint);
        }
        if (image != null) {
            Rect rect = ZenvatorHelpersKt.toRect(image);
            float widthF = width;
            int imageWidth = (int) (0.8F * widthF);
            int imageHeight;
            // For a 100x120 icon, the target width is 80. A 200x100 image has a ratio of 2, which
            // is above 0.83, so its height is also 80. A 100x200 image has a ratio of 0.5, so its
            // height is 200*80/100, which is 160.
            if ((float) rect.width() / rect.height() > widthF / height) {
                imageHeight = imageWidth;
            } else {
                imageHeight = rect.height() * imageWidth / rect.width();
            }
            // Centred horizontally, placed above the vertical middle
            int left = (width - imageWidth) / 2;
            // The int halving happens before the 0.65 factor. For a 120 px icon and an 80 px
            // image, 20*0.65 gives a top of 13.
            int top = (int) ((height - imageHeight) / 2 * 0.65);
            canvas.drawBitmap(image, rect, new Rect(left, top, imageWidth + left, imageHeight + top), paint);
        }
        Spot.Companion.getMarkerCache().put(key, icon);
        return icon;
    }
}
