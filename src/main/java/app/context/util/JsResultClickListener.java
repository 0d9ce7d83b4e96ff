/*
 * Settles a WebView JavaScript dialog's JsResult when one of its buttons is clicked, with kind
 * choosing the action.
 */
package app.context.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.stripe.android.view.PaymentAuthWebChromeClient;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult result;

    /**
     * Every branch stores jsResult the same way, so kind only matters later in onClick.
     */
    public JsResultClickListener(JsResult jsResult, int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    this.result = jsResult;
                    return;
                } else {
                    this.result = jsResult;
                    return;
                }
            }
            this.result = jsResult;
            return;
        }
        this.result = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 confirms and kinds 1 and 2 cancel; kind 3 and every other value hand result,
        // dialog and button index to PaymentAuthWebChromeClient.b or .a.
        switch (this.kind) {
            case 0:
                // With a null result the click does nothing for kinds 0 to 2.
                if (this.result != null) {
                    this.result.confirm();
                    return;
                }
                return;
            case 1:
                if (this.result != null) {
                    this.result.cancel();
                    return;
                }
                return;
            case 2:
                if (this.result != null) {
                    this.result.cancel();
                    return;
                }
                return;
            case 3:
                PaymentAuthWebChromeClient.b(this.result, dialogInterface, which);
                return;
            default:
                PaymentAuthWebChromeClient.a(this.result, dialogInterface, which);
                return;
        }
    }
}
