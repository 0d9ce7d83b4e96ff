/*
 * Sealed Parcelable base; its subclasses must share this module and package.
 */
package app.lineup

import android.os.Parcelable

sealed class OrderType : Parcelable
