package app.home

import android.view.View

/**
 * A tap anywhere on a switch row toggles its switch; the switch then reports the change to the
 * adapter like a tap on the switch itself.
 */
class SwitchItemClickListener(private val holder: SettingsAdapter.SettingsViewHolder.SwitchItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.switchView.toggle()
    }
}
