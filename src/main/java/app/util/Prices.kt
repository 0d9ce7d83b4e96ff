package app.util

import java.text.NumberFormat
import java.util.Locale

/** A price in yen as the festival's shop shows it, digits grouped: ￥3,500. */
fun formatPrice(price: Int): String = NumberFormat.getCurrencyInstance(Locale.JAPAN).format(price)
