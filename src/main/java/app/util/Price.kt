package app.util

import java.text.NumberFormat
import java.util.Locale

/** A price in yen as the shop shows it: 3500 gives "¥3,500". */
fun formatPrice(price: Int): String = "¥" + NumberFormat.getIntegerInstance(Locale.US).format(price)
