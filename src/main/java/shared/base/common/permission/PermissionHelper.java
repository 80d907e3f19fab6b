/*
 * Asks for read and write calendar access by adding a headless RequestFragment to the activity, so
 * the system's answer reaches that fragment instead of the activity. request answers at once when
 * both permissions are already held. Otherwise the fragment hears the result and reports granted,
 * or denied along with whether a rationale may be shown. openSettings uses the same kind of
 * fragment to start the app details page, and on return it checks the permissions again. Each
 * fragment serves one call and then removes itself.
 */
package shared.base.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Asks for the calendar permissions the reminders need, and answers the callback. */
public class PermissionHelper {
    /**
     * granted() needs both entries to be granted, but the rationale check after a denial looks
     * only at the first.
     */
    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    public static void request(Activity activity, PermissionCallback callback) {
        if (granted(activity)) {
            callback.onGranted();
            return;
        }
        // The request code is always 1, and the fragment never reads it, so it has no effect on
        // the answer.
        attach(activity, callback).requestPermissions(CALENDAR, 1);
    }

    /**
     * Opens the app's settings page, where the user can grant what was refused. Back from it, the
     * callback hears whether the permissions are now granted.
     */
    public static void openSettings(Activity activity, int requestCode, PermissionCallback callback) {
        attach(activity, callback).startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    /** A fragment that hears the answer for the callback. */
    private static RequestFragment attach(Activity activity, PermissionCallback callback) {
        // The activity must be a FragmentActivity or the cast fails. commitNowAllowingStateLoss
        // attaches the fragment before returning, so the request or the settings start that
        // follows can run right away, even after the activity has saved its state.
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNowAllowingStateLoss();
        return fragment;
    }

    private static boolean granted(Activity activity) {
        for (String permission : CALENDAR) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Begins false when the result array is empty, as the system delivers it for an
            // interrupted request, so that case counts as a denial.
            boolean all = grantResults.length > 0;
            for (int result : grantResults) all &= result == PackageManager.PERMISSION_GRANTED;
            if (callback != null) {
                // On denial, ask carries the rationale flag for READ_CALENDAR and cantAsk is
                // always false on this path.
                if (all) callback.onGranted();
                else callback.onDenied(shouldShowRequestPermissionRationale(CALENDAR[0]), false);
            }
            // Removing the fragment lets a later call add a fresh one. Allowing state loss keeps
            // the removal from throwing after the activity has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        /** Back from the settings page: the user granted there, or refused for good. */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (callback != null) {
                // resultCode is never read; only the permissions' state on return decides the
                // answer.
                if (granted(requireActivity())) callback.onGranted();
                else callback.onDenied(false, true);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
