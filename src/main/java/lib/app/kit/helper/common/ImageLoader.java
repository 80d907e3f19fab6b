/*
 * Starts a Glide load of a URL bound to the fragment's lifecycle and returns the builder, so the
 * caller can add options and a target before anything loads.
 */
package lib.app.kit.helper.common;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageLoader {

    public static RequestBuilder<Drawable> load(Fragment fragment, String url) {
        return Glide.with(fragment).load(url);
    }
}
