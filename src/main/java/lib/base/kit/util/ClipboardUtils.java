/*
 * Copies plain text to the system clipboard and reads it back, looking the manager up through
 * BaseApp on every call.
 */
package lib.base.kit.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.android.base.application.BaseApp;

public class ClipboardUtils {

    public static void copy(CharSequence text) {
        // The clip has the label "text" and holds the given characters as its only item.
        manager().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getText() {
        ClipData clip = manager().getPrimaryClip();
        // Returns null when there is no clip, when the clip has no items, or when its first item
        // holds no text (for example an item with only a URI). Items after the first are never
        // read.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return null;
        return clip.getItemAt(0).getText().toString();
    }

    private static ClipboardManager manager() {
        return (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
