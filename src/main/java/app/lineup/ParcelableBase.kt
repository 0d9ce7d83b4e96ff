/*
 * An abstract base class for types that implement Android's Parcelable interface.
 */
package app.lineup

import android.os.Parcelable

abstract class ParcelableBase : Parcelable
