/*
 * Rebuilds a WakeLockEvent from a Parcel of headed fields. createFromParcel takes an end position
 * from the object header and loops until the cursor reaches it, reading one field header per pass
 * and routing its id to an AppUtils reader. Each value lands in a local that starts at 0, null or
 * false, so a missing field keeps that default; the locals then go to the WakeLockEvent
 * constructor.
 */
package parcel.wakelock;

import app.util.AppUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = AppUtils.validateObjectHeader(parcel);
        long longField2 = 0;
        long longField8 = 0;
        long longField16 = 0;
        String stringField4 = null;
        ArrayList<String> stringListField6 = null;
        String stringField12 = null;
        String stringField10 = null;
        String stringField13 = null;
        String stringField17 = null;
        int intField1 = 0;
        int intField11 = 0;
        int intField5 = 0;
        int intField14 = 0;
        float floatField15 = 0.0f;
        boolean booleanField18 = false;
        // Ids may arrive in any order, and a repeated id overwrites the earlier value, since each
        // case just reassigns its local.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 1:
                    intField1 = AppUtils.readInt(parcel, readInt);
                    break;
                case 2:
                    longField2 = AppUtils.readLong(parcel, readInt);
                    break;
                case 4:
                    stringField4 = AppUtils.readString(parcel, readInt);
                    break;
                case 5:
                    intField5 = AppUtils.readInt(parcel, readInt);
                    break;
                case 6:
                    int size = AppUtils.readHeaderSize(parcel, readInt);
                    // readInt is reused to hold the position just after the field header, where
                    // the list's bytes start.
                    readInt = parcel.dataPosition();
                    // A declared size of zero means the list is absent, and nothing is read.
                    if (size == 0) {
                        stringListField6 = null;
                        break;
                    }
                    stringListField6 = parcel.createStringArrayList();
                    // The cursor moves by the declared size, not by what createStringArrayList
                    // consumed; for example a start of 100 and a size of 40 put the next header at
                    // 140.
                    parcel.setDataPosition(readInt + size);
                    break;
                case 8:
                    longField8 = AppUtils.readLong(parcel, readInt);
                    break;
                case 10:
                    stringField10 = AppUtils.readString(parcel, readInt);
                    break;
                case 11:
                    intField11 = AppUtils.readInt(parcel, readInt);
                    break;
                case 12:
                    stringField12 = AppUtils.readString(parcel, readInt);
                    break;
                case 13:
                    stringField13 = AppUtils.readString(parcel, readInt);
                    break;
                case 14:
                    intField14 = AppUtils.readInt(parcel, readInt);
                    break;
                case 15:
                    // The header is checked against 4, the byte width that readFloat consumes.
                    AppUtils.checkHeaderSize(parcel, readInt, 4);
                    floatField15 = parcel.readFloat();
                    break;
                case 16:
                    longField16 = AppUtils.readLong(parcel, readInt);
                    break;
                case 17:
                    stringField17 = AppUtils.readString(parcel, readInt);
                    break;
                case 18:
                    booleanField18 = AppUtils.readBoolean(parcel, readInt);
                    break;
                default:
                    // Ids with no case, such as 3, 7 or 9, go to skipField instead of being
                    // stored.
                    AppUtils.skipField(parcel, readInt);
                    break;
            }
        }
        // The loop tests only the lower bound, so a field that ran past end shows up only in this
        // final check.
        AppUtils.checkParcelEnd(parcel, end);
        // The arguments follow the constructor's order, not field id order; for example intField11
        // goes second.
        return new WakeLockEvent(longField2, intField11, stringField4, intField5, stringListField6,
                stringField12, longField8, intField14, stringField10, stringField13, floatField15, longField16,
                stringField17, booleanField18);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns i null slots typed as WakeLockEvent[], so callers can cast the result.
        return new WakeLockEvent[i];
    }
}
