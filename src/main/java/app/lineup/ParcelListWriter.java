/*
 * Writes the list size to the parcel, then returns an iterator so the caller can write the
 * elements after it.
 */
package app.lineup;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Iterator;

public final class ParcelListWriter {

    public static <T> Iterator<T> writeSizeAndIterator(ArrayList<T> arrayList, Parcel parcel) {
        int N = arrayList.size();
        parcel.writeInt(N);
        return arrayList.iterator();
    }
}
