package questionnaire2;

import android.view.View;

/* Left out (see README): Stripe's 3DS2 view, which no served library has.
import com.stripe.android.stripe3ds2.views.InformationZoneView;
*/

public final class ViewEnableTask implements Runnable {
    public final View view;
    // Selects what run() does with the view.
    public final int kind;

    public ViewEnableTask(View view, int foo) {
        this.kind = foo;
        switch(foo) {
            case 1: this.view = view; break;
            default: this.view = view;
        }
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 both enable the view. Every other kind hands it to InformationZoneView.a.
        switch(this.kind) {
            case 0: view.setEnabled(true); break;
            case 1: view.setEnabled(true); break;
            default: break;
/* Left out (see README): other kinds hand the view to Stripe's 3DS2 view.
            default: InformationZoneView.a(view);
*/
        }
    }
}
