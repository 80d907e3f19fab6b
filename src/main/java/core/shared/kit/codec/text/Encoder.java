/*
 * Encodes a string's UTF-8 bytes as single-line standard Base64; Decoder with urlSafe false
 * reverses it.
 */
package core.shared.kit.codec.text;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 text. */
public class Encoder {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
