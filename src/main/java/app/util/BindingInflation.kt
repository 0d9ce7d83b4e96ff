package app.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Inflates a layout into its binding, with this view group as the parent the layout params come
 * from; attach adds the view to it.
 */
fun <T : ViewDataBinding> ViewGroup.inflateBinding(@LayoutRes layoutId: Int, attach: Boolean = false): T =
    DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, attach)
