/*
 * Carries an activity and a Uri into a Runnable, so opening the Uri through ContextUtilsKt.openUri
 * can happen later, on whatever thread runs it.
 */
package app.context.util;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

/**
 * every kind opens uri in the browser; only the default kind also passes it to Intrinsics.checkNotNullParameter under
 * "$data"
 */
public final class UriLoadTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Uri uri;

    /**
     * Nothing is validated here; the null checks happen only in run.
     */
    public UriLoadTask(MainActivity activity, Uri uri, int i) {
        this.kind = i;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MainActivity this$0 = activity;
                Uri data = uri;
                // This check cannot fail for an instance built with a non-null activity, since the
                // field is final.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ContextUtilsKt.openUri(this$0, data);
                return;
            }
            case 1: {
                MainActivity this$0 = activity;
                Uri data = uri;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ContextUtilsKt.openUri(this$0, data);
                return;
            }
            default: {
                MainActivity this$0 = activity;
                Uri data = uri;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // For the default kind a null uri throws here, before openUri is called.
                Intrinsics.checkNotNullParameter(data, "$data");
                ContextUtilsKt.openUri(this$0, data);
                return;
            }
        }
    }
}
