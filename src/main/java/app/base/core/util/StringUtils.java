/*
 * String checks that accept null: null counts as empty, two nulls are equal, and contains is false
 * when either side is null.
 */
package app.base.core.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }
}
