package app.context.util

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's activities; confirm dialogs (DispatchLambda kind 7) are shown on it.
 */
open class BaseActivity : AppCompatActivity()
