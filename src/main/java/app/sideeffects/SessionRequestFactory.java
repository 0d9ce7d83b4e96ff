/*
 * Checks that str and str3 are non-null, reporting str2 and str4 as their names, then returns the
 * holder store's API client, or null when the holder has no store.
 */
package app.sideeffects;

import app.api.ApiClient;
import kotlin.jvm.internal.Intrinsics;

public final class SessionRequestFactory {
    public static ApiClient createRequest(String str, String str2, String str3, String str4, AppHolder holder) {
        Intrinsics.checkNotNullParameter(str, str2);
        Intrinsics.checkNotNullParameter(str3, str4);

        return holder.store == null ? null : holder.store.getState().getApi();
    }
}
