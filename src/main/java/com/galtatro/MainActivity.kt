/*
 * Reuses the shared base activity unchanged as this app's main activity.
 */
package com.galtatro

import app.context.util.MainActivity as BaseMainActivity

class MainActivity : BaseMainActivity()
