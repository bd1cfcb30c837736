package app.signature;

import app.imaging.core.key.DigestKey;

import java.security.MessageDigest;

/**
 * A Signature that does not modify the given data when creating a {@link
 * java.security.MessageDigest}.
 */
public final class EmptySignature implements DigestKey {
    /**
     * One shared instance is enough because update writes no bytes, so the digest is unaffected by
     * this key.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void update(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
