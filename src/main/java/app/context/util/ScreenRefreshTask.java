/*
 * Runs one of two main-activity actions chosen by kind: kind 0 shows the bottom navigation bar,
 * and any other kind shows the next dialog.
 */
package app.context.util;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.analytics.ViewVisibility;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenRefreshTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ScreenRefreshTask(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MainActivity this$0 = activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // bottomNavigation must be assigned before a kind 0 task runs; if it is still null
                // the Kotlin uninitialized-property exception is thrown, so the trailing throw
                // null is never reached.
                BottomNavigationView bottomNavigationView = this$0.bottomNavigation;
                if (bottomNavigationView != null) {
                    ViewVisibility.show(bottomNavigationView);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
                    throw null;
                }
            }
            default: {
                MainActivity this$0 = activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.showNextDialog();
                return;
            }
        }
    }
}
