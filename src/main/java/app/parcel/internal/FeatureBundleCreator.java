package app.parcel.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.zzb;

import app.util.AppUtils;

/**
 * Reads a bundle and its feature list from parcelled fields.
 */
public final class FeatureBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // This is the end position of this object; the loop stops there, and checkParcelEnd checks
        // the same value.
        int headerVarRef = AppUtils.readObjectHeader(source);

        Bundle bundleVarRef = null;
        Feature[] featureVarRef = null;

        while (source.dataPosition() < headerVarRef) {
            int fieldVarRef = source.readInt();

            // Id 1 is the bundle and id 2 the feature array. Other ids are skipped, and missing
            // fields stay null.
            switch (0xFFFF & fieldVarRef) {
                case 1:
                    bundleVarRef = AppUtils.readBundle(source, fieldVarRef);
                    break;

                case 2:
                    featureVarRef = AppUtils.readTypedArray(source, fieldVarRef, Feature.CREATOR);
                    break;

                default:
                    AppUtils.skipField(source, fieldVarRef);
                    break;
            }
        }

        AppUtils.checkParcelEnd(source, headerVarRef);

        return new zzb(bundleVarRef, featureVarRef);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new zzb[paramInt];
    }
}
