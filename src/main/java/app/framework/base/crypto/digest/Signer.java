/*
 * Hashes text with MD5 over its UTF-8 bytes.
 */
package app.framework.base.crypto.digest;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Signer {

    /** The MD5 of the text, as 32 hex digits. */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as a positive number, and %032x pads with leading zeros,
            // so a digest whose first byte is 0x0a still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // A null text fails inside the try and is also rethrown as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
