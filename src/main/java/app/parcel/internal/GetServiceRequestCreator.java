package app.parcel.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

import app.util.AppUtils;

/**
 * Reads a {@link GetServiceRequest} from its parcelled fields.
 */
public final class GetServiceRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // The header gives the end position that bounds the field loop; fields may arrive in any
        // order.
        int headerVarRef = AppUtils.readObjectHeader(source);

        Account accountVarRef = null;
        Bundle bundleVarRef = null;
        Feature[] featuresVarRef = null;
        Feature[] featureVarRef = null;
        String stringVarRef = null;
        Scope[] scopesVarRef = null;

        // Fields absent from the parcel keep these defaults: 0, false or null.
        int versionVarRef = 0;
        int widthVarRef = 0;
        int heightVarRef = 0;
        IBinder binderVarRef = null;

        boolean enabledVarRef = false;

        while (source.dataPosition() < headerVarRef) {
            int fieldVarRef = source.readInt();

            // The low 16 bits select the field id, and the full header is passed to each reader.
            switch (0xFFFF & fieldVarRef) {
                case 1:
                    versionVarRef = AppUtils.readInt(source, fieldVarRef);
                    break;

                case 2:
                    widthVarRef = AppUtils.readInt(source, fieldVarRef);
                    break;

                case 3:
                    heightVarRef = AppUtils.readInt(source, fieldVarRef);
                    break;

                case 4:
                    stringVarRef = AppUtils.readString(source, fieldVarRef);
                    break;

                case 5:
                    binderVarRef = AppUtils.readStrongBinder(source, fieldVarRef);
                    break;

                case 6:
                    scopesVarRef = AppUtils.readTypedArray(source, fieldVarRef, Scope.CREATOR);
                    break;

                case 7:
                    bundleVarRef = AppUtils.readBundle(source, fieldVarRef);
                    break;

                case 8:
                    accountVarRef = AppUtils.readParcelable(source, fieldVarRef, Account.CREATOR);
                    break;
                // The default label sits among the cases, but Java still matches ids 10 to 12 by
                // value. Id 9 and every other unknown id are skipped.
                default:
                    AppUtils.skipField(source, fieldVarRef);
                    break;
                case 10:
                    featuresVarRef = AppUtils.readTypedArray(source, fieldVarRef, Feature.CREATOR);
                    break;

                case 11:
                    featureVarRef = AppUtils.readTypedArray(source, fieldVarRef, Feature.CREATOR);
                    break;

                case 12:
                    enabledVarRef = AppUtils.readBoolean(source, fieldVarRef);
                    break;
            }
        }

        // Runs after the loop, with the same end position read at the start.
        AppUtils.checkParcelEnd(source, headerVarRef);

        // The arguments follow field ids 1 to 8, then 10 to 12.
        return new GetServiceRequest(versionVarRef, widthVarRef, heightVarRef, stringVarRef, binderVarRef, scopesVarRef, bundleVarRef, accountVarRef, featuresVarRef, featureVarRef, enabledVarRef);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new GetServiceRequest[paramInt];
    }
}
