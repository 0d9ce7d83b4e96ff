package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layouts `reservation_order_payment_header`, `reservation_dates_header`,
 * `questionnaire_medical_title` (FrameTextBinding, PlainItemBinding, TextColorOnlyBinding). The
 * views come in the order the subclasses pass them.
 */
public abstract class BaseFrameBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    public final int variant;

    public BaseFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView textView, int variant) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.variant = variant;
    }
}
