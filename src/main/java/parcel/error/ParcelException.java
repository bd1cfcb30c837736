/*
 * Runtime error whose message ends with the parcel's position and size, e.g. "Overread Parcel:
 * pos=12 size=40".
 */
package parcel.error;

import android.os.Parcel;

public class ParcelException extends RuntimeException {
    public ParcelException(String msg, Parcel parcel) {
        super(msg + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
