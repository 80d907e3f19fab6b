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
    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    public static void request(Activity activity, PermissionCallback callback) {
        if (granted(activity)) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNowAllowingStateLoss();
        fragment.requestPermissions(CALENDAR, 1);
    }

    /** Opens the app's settings page, where the user can grant what was refused. */
    public static void openSettings(Activity activity, int requestCode, PermissionCallback callback) {
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())), requestCode);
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
            boolean all = grantResults.length > 0;
            for (int result : grantResults) all &= result == PackageManager.PERMISSION_GRANTED;
            if (callback != null) {
                if (all) callback.onGranted();
                else callback.onDenied(shouldShowRequestPermissionRationale(CALENDAR[0]), false);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
