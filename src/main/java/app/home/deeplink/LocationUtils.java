/*
 * Each getter does its own lookup through lastKnown. That lookup never requests a new fix and
 * never asks for permission; it only reads the fix the network provider last cached.
 */
package app.home.deeplink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.android.base.application.BaseApp;

/** The last known position, or 0, 0 when none is known or allowed. */
public class LocationUtils {

    public static double getLatitude() {
        Location location = lastKnown();
        return location == null ? 0 : location.getLatitude();
    }

    public static double getLongitude() {
        Location location = lastKnown();
        return location == null ? 0 : location.getLongitude();
    }

    @SuppressLint("MissingPermission")
    private static Location lastKnown() {
        Context context = BaseApp.instance();
        // Only coarse permission is checked, which is enough for the network provider; without it
        // no lookup is made and the getters answer 0.
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The result can also be null when the provider has no cached fix or is turned off, which
        // again gives 0.
        return manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
