/*
 * Row callbacks that SettingsFragment implements and passes to SettingsAdapter for the settings
 * list.
 */
package app.home

interface SettingsListener {
    fun onSettingClick(row: ListItem.ItemRow)
    fun onSeparatorClick(row: ListItem.InfoRow)
    fun onSwitchChanged(row: ListItem.SwitchRow, checked: Boolean)
    fun onTenantClick(row: ListItem.CustomRow)
    fun onQuestionnaireClick(row: ListItem.QuestionnaireRow)
}
