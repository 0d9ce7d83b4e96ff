/*
 * Writes two ints to the parcel in order; a null value throws when unboxed.
 */
package app.lineup;

import android.os.Parcel;

public final class ParcelIntWriter {

    public static void writeIntPair(Parcel parcel, int i, Integer value) {
        parcel.writeInt(i);
        parcel.writeInt(value);
    }
}
