/*
 * Inflates a data-binding layout via DataBindingUtil, null-checking an inflater first and the
 * produced binding after.
 */
package app.context.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class BindingInflater {

    /**
     * parameterName and expression only label the null checks; inflater is the one checked, while
     * bindingInflater does the inflating.
     */
    public static ViewDataBinding inflateBinding(LayoutInflater inflater, String parameterName, LayoutInflater bindingInflater, int layoutId, ViewGroup viewGroup, boolean attachToParent, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, parameterName);
        ViewDataBinding binding = DataBindingUtil.inflate(bindingInflater, layoutId, viewGroup, attachToParent);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, expression);
        return binding;
    }
}
