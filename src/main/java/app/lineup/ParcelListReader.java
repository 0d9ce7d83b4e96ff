/*
 * Appends one element read by the creator to the list and returns the sum of both int arguments.
 */
package app.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelListReader {

    public static int readAndAdd(Parcelable.Creator creator, Parcel parcel, ArrayList arrayList, int i, int i2) {
        arrayList.add(creator.createFromParcel(parcel));
        return i + i2;
    }
}
