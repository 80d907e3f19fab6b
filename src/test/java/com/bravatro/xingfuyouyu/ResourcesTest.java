/*
 * Checks under Robolectric that the resources other code refers to by literal number still have
 * those numbers, and that every layout file and every generated binding class inflates. Both tests
 * build MainActivity first so that inflation gets a themed context. The second test lists files
 * relative to the working directory, so it must run from the module directory.
 */
package com.bravatro.xingfuyouyu;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfuyouyu.controller.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The resources the code names by number, and every layout and binding, inflate under Android. */
public class ResourcesTest extends AppTestSupport {

    @Test
    public void pinnedIdsKeepTheNumbersTheCodeUses() {
        // These literals must equal the generated R fields exactly. Adding or renaming a resource
        // of the same type can shift the numbers, and this test catches that first.
        assertEquals(2131427553, R.layout.overlay_lucky_wheel);
        assertEquals(2131427554, R.layout.overlay_lucky_wheel_rule);
        assertEquals(2131427613, R.layout.overlay_privacy_agreement);
        assertEquals(2131427621, R.layout.overlay_reward_two);
        assertEquals(2131230829, R.id.ad_container);
        assertEquals(2131232206, R.id.ribbon_icon);
        assertEquals(2131493064, R.mipmap.wheel_icon);
        assertEquals(2131689669, R.string.wheel_times_left);
        assertEquals(0x7f070086, R.drawable.btn_fault_use);
        assertEquals(2, R.styleable.wheelSurfView_wsGoImg);
        // Matching ids is not enough: the literal numbers must also resolve at runtime. The mipmap
        // must decode to a bitmap, and the string must be a format that turns 7 into exactly "7".
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertNotNull(BitmapFactory.decodeResource(activity.getResources(), 2131493064));
        assertEquals("7", String.format(activity.getString(2131689669), 7));
    }

    @Test
    public void everyLayoutAndBindingInflates() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = new FrameLayout(activity);
        // Each file name maps to an R.layout field once ".xml" is dropped. A layout without such a
        // field throws NoSuchFieldException instead of being skipped.
        for (String layout : new File("src/main/res/layout").list()) {
            int id = R.layout.class.getField(layout.replace(".xml", "")).getInt(null);
            assertNotNull(layout, inflater.inflate(id, parent, false));
        }
        File dir = new File("src/main/java/com/bravatro/xingfuyouyu/databinding");
        int bound = 0;
        for (String file : dir.list()) {
            Class<?> type = Class.forName("com.bravatro.xingfuyouyu.databinding." + file.replace(".java", ""));
            Method inflate;
            try {
                // Only binding classes with the static three-argument inflate are inflated and
                // counted; the others are passed over.
                inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException unused) {
                continue; // the two first-commit bindings that have no layout
            }
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
            assertNotNull(file, binding.getRoot());
            bound++;
        }
        // This is a lower bound, not an exact count, so adding bindings still passes while losing
        // many fails.
        assertTrue(bound >= 27);
    }
}
