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
        // The returned value is the end position of this object; fields are read until
        // dataPosition reaches it.
        int headerVarRef = AppUtils.validateObjectHeader(source);

        String urlVarRef = null;
        int versionVarRef = 0;

        while (source.dataPosition() < headerVarRef) {
            int fieldVarRef = source.readInt();

            // The low 16 bits carry the field id. Unknown ids are skipped, and absent fields keep
            // the defaults above.
            switch (0xFFFF & fieldVarRef) {
                case 1:
                    versionVarRef = AppUtils.readInt(source, fieldVarRef);
                    break;

                case 2:
                    urlVarRef = AppUtils.readString(source, fieldVarRef);
                    break;

                default:
                    AppUtils.skipField(source, fieldVarRef);
                    break;
            }
        }

        AppUtils.checkParcelEnd(source, headerVarRef);

        return new Scope(urlVarRef);
    }

    @Override
    public final Object[] newArray(int length) {
        return new Scope[length];
    }
}
