/*
 * Parses colour strings once, when the class is initialized, and exposes three of them as int
 * constants.
 */
package app.home.deeplink;

import android.graphics.Color;

public class NeonColors {

    public static final int s_talk_blue;
    public static final int s_good_yellow;
    public static final int s_talk_purple;

    static {
        // Color.parseColor throws IllegalArgumentException on a malformed string, and any such
        // failure would fail initialization of the whole class, including the three fields.
        Color.parseColor("#FF5645");
        Color.parseColor("#99FFFFFF");
        Color.parseColor("#FFEC49");
        Color.parseColor("#C18E00");
        Color.parseColor("#323232");
        Color.parseColor("#FF3300");
        Color.parseColor("#FF6523");
        Color.parseColor("#8E8E8E");
        Color.parseColor("#FFE100");
        Color.parseColor("#FBF35F");
        Color.parseColor("#3FA3F1");
        Color.parseColor("#503200");
        Color.parseColor("#99503200");
        Color.parseColor("#FC3B40");
        Color.parseColor("#C57100");
        Color.parseColor("#00001E");
        Color.parseColor("#d9715f");
        Color.parseColor("#9a000000");
        Color.parseColor("#00000000");//全透明
        Color.parseColor("#99000000");
        Color.parseColor("#FFEC20");
        Color.parseColor("#030303");
        // In eight-digit strings the alpha comes first, so these three are fully opaque.
        s_talk_blue = Color.parseColor("#FF00F6FF");
        s_good_yellow = Color.parseColor("#FFFFEB00");
        s_talk_purple = Color.parseColor("#FFFD00FF");
        Color.parseColor("#F8800C");
    }

}
