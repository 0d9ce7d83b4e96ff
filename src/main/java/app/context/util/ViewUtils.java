/*
 * Converts a dp value to pixels with the view's context, null-checking that context under the
 * expression label.
 */
package app.context.util;

import android.content.Context;
import android.view.View;

public final class ViewUtils {

    public static float resolveDimension(View view, String expression, float value) {
        Context context = view.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, expression);
        return ContextUtilsKt.dpToPx(context, value);
    }
}
