package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A Signature that does not modify the given data when creating a {@link
 * java.security.MessageDigest}.
 */
public final class EmptySignature implements Key {
    /**
     * One shared instance is enough because update writes no bytes, so the digest is unaffected by
     * this key.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
