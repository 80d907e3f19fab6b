/*
 * Joins SALT, the token and the origin with underscores, passes the result through Encoder.encode
 * and then Decoder.decode, and returns the decoded bytes as a String.
 */
package app.home.deeplink;

import core.shared.kit.codec.text.Decoder;
import core.shared.kit.codec.text.Encoder;

public class KeyedText {

    private static final String SEPARATOR = "_";
    private static final String SALT = "SIGN_SALT_PLACEHOLDER";

    public static String build(String origin, String token) {

        // 混淆加密
        String key = SALT + SEPARATOR + token + SEPARATOR + origin;
        key = Encoder.encode(key);

        return new String(Decoder.decode(key, false));
    }

}
