package app.ui.zenvator

/**
 * Implemented by the parent fragment. Each call receives the dialog so the listener can dismiss
 * it.
 */
interface SlideUpDialogListener {

    /**
     * Primary action to be performed.
     *
     * @param dialog - [SlideUpDialogFragment]
     */
    fun onPrimaryClick(dialog: SlideUpDialogFragment)

    /**
     * Secondary action to be performed.
     *
     * @param dialog - [SlideUpDialogFragment]
     */
    fun onSecondaryClick(dialog: SlideUpDialogFragment)
}
