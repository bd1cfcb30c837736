/*
 * Rebuilds a Scope from a parcel. It walks the tagged fields up to the end offset returned by the
 * header check, keeps field 2 as the scope URI and skips ids it does not know.
 */
package app.parcel.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.util.AppUtils;

/**
 * Reads a {@link Scope} from its parcelled fields.
 */
public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int end = AppUtils.validateObjectHeader(source);

        String scopeUri = null;
        int versionCode = 0;

        while (source.dataPosition() < end) {
            int header = source.readInt();

            // Only the low 16 bits of the header pick the field, so a header of 0x00010002 is
            // treated as field 2.
            switch (0xFFFF & header) {
                case 1:
                    versionCode = AppUtils.readInt(source, header);
                    break;

                case 2:
                    scopeUri = AppUtils.readString(source, header);
                    break;

                default:
                    AppUtils.skipField(source, header);
                    break;
            }
        }

        AppUtils.checkParcelEnd(source, end);

        return new Scope(scopeUri);
    }

    @Override
    public final Object[] newArray(int length) {
        return new Scope[length];
    }
}
