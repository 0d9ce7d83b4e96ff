/*
 * Handles two kinds of results on the my-page fragment, chosen by kind: kind 0 ignores the value
 * and rebuilds the fragment's list, while any other kind treats the value as a success flag.
 */
package app.mypage;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.functions.Consumer;

public final class SwitchConsumer implements Consumer {
    public final MyPageFragment owner;
    public final int kind;

    public SwitchConsumer(MyPageFragment myPageFragment, int n) {
        this.kind = n;
        this.owner = myPageFragment;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                MyPageFragment fragment = this.owner;
                fragment.rebuildList();
                return;
            }
            default: {
                MyPageFragment fragment = this.owner;
                Boolean success = (Boolean) object;
                // The open dialog is dismissed for both outcomes; the fragment refreshes only on
                // TRUE, so a FALSE just closes the dialog.
                AlertDialog dialog = fragment.getCurrentDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (success) {
                    fragment.onRefresh();
                }
                return;
            }
        }
    }
}
