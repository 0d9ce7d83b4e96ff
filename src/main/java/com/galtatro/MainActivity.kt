package com.galtatro

import app.MainActivity as BaseMainActivity

/**
 * Inherits all behaviour from the shared base activity under this app's package.
 */
class MainActivity : BaseMainActivity()
