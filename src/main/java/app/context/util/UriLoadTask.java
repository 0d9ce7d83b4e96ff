package app.context.util;

import android.net.Uri;

/**
 * every kind opens uri in the browser; only the default kind also passes it to dd.f_2.j under
 * "$data"
 */
public final class UriLoadTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Uri uri;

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
                dd.f_2.j(this$0, "this$0");
                this$0.openBrowser(data);
                return;
            }
            case 1: {
                MainActivity this$0 = activity;
                Uri data = uri;
                dd.f_2.j(this$0, "this$0");
                this$0.openBrowser(data);
                return;
            }
            default: {
                MainActivity this$0 = activity;
                Uri data = uri;
                dd.f_2.j(this$0, "this$0");
                dd.f_2.j(data, "$data");
                this$0.openBrowser(data);
                return;
            }
        }
    }
}
