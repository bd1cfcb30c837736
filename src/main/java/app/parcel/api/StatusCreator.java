/*
 * Rebuilds a Status from a parcel. The header check gives the end offset, and each tagged field up
 * to it is read by its id. The code, message and pending intent then feed the Status constructor.
 */
package app.parcel.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.util.AppUtils;

/**
 * Reads a {@link Status} from its parcelled fields.
 */
public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int end = AppUtils.validateObjectHeader(source);

        String statusMessage = null;
        PendingIntent pendingIntent = null;
        int versionCode = 0;
        int statusCode = 0;


        // Fields may come in any order. A repeated id keeps its last value, and a missing one
        // keeps its default of 0 or null.
        while (source.dataPosition() < end) {
            int header = source.readInt();

            switch (0xFFFF & header) {
                case 1:
                    statusCode = AppUtils.readInt(source, header);
                    break;
                case 2:
                    statusMessage = AppUtils.readString(source, header);
                    break;
                case 3:
                    // The PendingIntent is read through its own CREATOR, so its nested parcel data
                    // is consumed by that reader.
                    pendingIntent = AppUtils.readParcelable(source, header, PendingIntent.CREATOR);
                    break;
                case 1000:
                    versionCode = AppUtils.readInt(source, header);
                    break;
                default:
                    AppUtils.skipField(source, header);
                    break;
            }
        }

        AppUtils.checkParcelEnd(source, end);

        return new Status(statusCode, statusMessage, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
