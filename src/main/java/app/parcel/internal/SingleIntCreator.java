package app.parcel.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zzr;

import app.util.AppUtils;

/**
 * Reads an object holding a single int field from a parcel.
 */
public final class SingleIntCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // endVarRef marks where this object's fields stop in the parcel.
        int endVarRef = AppUtils.readObjectHeader(source);

        int versionVarRef = 0;

        while (source.dataPosition() < endVarRef) {
            int fieldVarRef = source.readInt();

            // Only id 1 is read and every other field is skipped. If id 1 is absent, 0 is used.
            switch (0xFFFF & fieldVarRef) {
                case 1:
                    versionVarRef = AppUtils.readInt(source, fieldVarRef);
                    break;

                default:
                    AppUtils.skipField(source, fieldVarRef);
                    break;
            }
        }

        AppUtils.checkParcelEnd(source, endVarRef);

        return new zzr(versionVarRef);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new zzr[paramInt];
    }
}
