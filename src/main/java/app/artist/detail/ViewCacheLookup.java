/*
 * Returns the AppStore for the Context of the given ViewGroup, failing with a null-check error
 * named by str when that Context is null.
 */
package app.artist.detail;

import android.content.Context;
import android.view.ViewGroup;

import app.context.util.AppStore;
import app.context.util.ContextUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ViewCacheLookup {
    public static AppStore getCacheForView(ViewGroup viewGroup, String str) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, str);
        return ContextUtilsKt.getStore(context);
    }
}
