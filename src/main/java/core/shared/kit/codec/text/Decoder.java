/*
 * Turns Base64 text back into bytes, using the URL-safe alphabet when urlSafe is true. Malformed
 * input throws IllegalArgumentException.
 */
package core.shared.kit.codec.text;

import android.util.Base64;

/** Reads what {@link Encoder} wrote. */
public class Decoder {

    public static byte[] decode(String text, boolean urlSafe) {
        return Base64.decode(text, urlSafe ? Base64.URL_SAFE | Base64.NO_WRAP : Base64.NO_WRAP);
    }
}
