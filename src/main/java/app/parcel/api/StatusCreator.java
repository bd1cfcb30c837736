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
        // The header gives the end position of this object, and the tagged fields before it may
        // come in any order.
        int headerVarRef = AppUtils.validateObjectHeader(source);

        String messageVarRef = null;
        PendingIntent intentVarRef = null;
        int versionVarRef = 0;
        int codeVarRef = 0;


        while (source.dataPosition() < headerVarRef) {
            int fieldVarRef = source.readInt();

            // Id 1000 is the version and ids 1 to 3 are code, message and PendingIntent. Missing
            // fields stay 0 or null.
            switch (0xFFFF & fieldVarRef) {
                case 1:
                    codeVarRef = AppUtils.readInt(source, fieldVarRef);
                    break;
                case 2:
                    messageVarRef = AppUtils.readString(source, fieldVarRef);
                    break;
                case 3:
                    intentVarRef = AppUtils.readParcelable(source, fieldVarRef, PendingIntent.CREATOR);
                    break;
                case 1000:
                    versionVarRef = AppUtils.readInt(source, fieldVarRef);
                    break;
                default:
                    AppUtils.skipField(source, fieldVarRef);
                    break;
            }
        }

        // Checked against the same end position, once the loop has consumed every field.
        AppUtils.checkParcelEnd(source, headerVarRef);

        return new Status(codeVarRef, messageVarRef, intentVarRef);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new Status[paramInt];
    }
}
