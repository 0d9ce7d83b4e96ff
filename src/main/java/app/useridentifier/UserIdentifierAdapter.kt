/*
 * Shows a flat list of items as rows of three kinds: a section header, identifier values and an
 * edit button. getItemViewType maps each item subclass to a ViewType code. onCreateViewHolder
 * turns that code back into the enum and inflates a data-bound layout, coloured (and, for the
 * header and button, labelled) from the store state found through the parent's context.
 * onBindViewHolder then fills the row from the item at that position. A click on the edit button
 * reaches the listener passed to the constructor.
 */
package app.useridentifier

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateBinding
import app.context.util.setTextOrHide
import app.databinding.ColorStringsBinding
import app.databinding.RemoveButtonBindingBase
import app.databinding.UserIdentifierValueBinding
import app.context.util.store
import com.google.android.material.button.MaterialButton
import com.galtatro.R

internal class UserIdentifierAdapter(
  private val items: List<UserIdentifierItem>,
  private val listener: UserIdentifierListener,
) : RecyclerView.Adapter<UserIdentifierAdapter.UserIdentifierViewHolder>() {
  internal sealed class UserIdentifierViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    internal class SectionViewHolder(view: View) : UserIdentifierViewHolder(view)
    internal class ValueViewHolder(view: View) : UserIdentifierViewHolder(view) {
      val valueView: TextView = view.findViewById(R.id.user_identifier_value)
    }

    /**
     * The holder is itself the button's click listener and only forwards to onEditRequested, so
     * every edit row triggers the same callback with no item data.
     */
    internal class EditButtonViewHolder(view: View, private val listener: UserIdentifierListener) : UserIdentifierViewHolder(view), View.OnClickListener {
      val button: MaterialButton = view.findViewById(R.id.user_identifier_button)

      override fun onClick(view: View?) = listener.onEditRequested()
    }
  }

  internal enum class ViewType(val code: Int) {
    SECTION(0),
    VALUE(1),
    EDIT_BUTTON(2);

    companion object {
      /**
       * first throws NoSuchElementException when no code matches. Codes come only from
       * getItemViewType, so they stay within 0 to 2.
       */
      fun fromCode(code: Int): ViewType = values().first { it.code == code }
    }
  }

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int = when (items[position]) {
    is UserIdentifierItem.SectionItem -> ViewType.SECTION.code
    is UserIdentifierItem.Identifier -> ViewType.VALUE.code
    is UserIdentifierItem.EditButtonItem -> ViewType.EDIT_BUTTON.code
  }

  /**
   * getItemViewType pairs each item subclass with one holder type, so the inner type checks
   * normally pass; a mismatch leaves the row unbound.
   */
  override fun onBindViewHolder(holder: UserIdentifierViewHolder, position: Int) {
    val item = items[position]

    when (holder) {
      is UserIdentifierViewHolder.SectionViewHolder -> {}

      is UserIdentifierViewHolder.ValueViewHolder -> {
        if (item is UserIdentifierItem.Identifier) {
          holder.valueView.setTextOrHide(item.value)
        }
      }

      is UserIdentifierViewHolder.EditButtonViewHolder -> {
        if (item is UserIdentifierItem.EditButtonItem) {
          // This runs on every bind, so a recycled holder just gets the same listener set again.
          holder.button.setOnClickListener(holder)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserIdentifierViewHolder {
    // store may be null; the bindings then receive null colors and strings.
    val store = parent.context.store

    return ViewType.fromCode(viewType)
        .let { viewTypeEnum ->
          when (viewTypeEnum) {
            UserIdentifierAdapter.ViewType.SECTION -> {
              val binding = parent.inflateBinding<ColorStringsBinding>(R.layout.user_identifier_section).apply {
                this.colors = store?.state?.colors
                this.strings = store?.state?.strings
                // Applies the bound values at once, so the row is styled before its first layout
                // rather than on a later frame.
                this.executePendingBindings()
              }

              UserIdentifierViewHolder.SectionViewHolder(binding.root)
            }

            UserIdentifierAdapter.ViewType.VALUE -> {
              val binding = parent.inflateBinding<UserIdentifierValueBinding>(R.layout.user_identifier_value).apply {
                this.colors = store?.state?.colors
                this.executePendingBindings()
              }

              UserIdentifierViewHolder.ValueViewHolder(binding.root)
            }

            UserIdentifierAdapter.ViewType.EDIT_BUTTON -> {
              val binding = parent.inflateBinding<RemoveButtonBindingBase>(R.layout.user_identifier_edit_button).apply {
                this.setColors(store?.state?.colors)
                this.setStrings(store?.state?.strings)
                this.executePendingBindings()
              }

              UserIdentifierViewHolder.EditButtonViewHolder(binding.root, listener)
            }
          }
        }
  }
}
