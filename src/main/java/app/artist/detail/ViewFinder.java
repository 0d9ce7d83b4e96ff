/*
 * Finds a child view by id under the given view, throwing a null-check error named by str or str2
 * if either view is null.
 */
package app.artist.detail;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFinder {

    public static View findRequiredView(View view, String str, int i, String str2) {
        Intrinsics.checkNotNullExpressionValue(view, str);
        View findViewById = view.findViewById(i);
        Intrinsics.checkNotNullExpressionValue(findViewById, str2);
        return findViewById;
    }
}
