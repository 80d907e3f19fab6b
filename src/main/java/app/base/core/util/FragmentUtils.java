/*
 * A guard for late callbacks: check isAlive before touching a page whose answer may arrive after
 * the page has left.
 */
package app.base.core.util;

import androidx.fragment.app.Fragment;

public class FragmentUtils {

    /** Whether the page is still added and its activity not going away. */
    public static boolean isAlive(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isRemoving() && !fragment.isDetached()
                && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
    }
}
