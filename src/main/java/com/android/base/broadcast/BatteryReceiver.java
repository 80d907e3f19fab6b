/*
 * Tracks charging state and battery percent in static fields that every battery-changed broadcast
 * updates.
 */
package com.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryReceiver extends BroadcastReceiver {
    public static boolean isCharging;
    public static int batteryLevel;

    public static void register(Context context) {
        // Battery-changed is a sticky broadcast, so registerReceiver returns the last one. Feeding
        // it through onReceive fills the fields at once instead of waiting for the next change.
        Intent sticky = context.registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) new BatteryReceiver().onReceive(context, sticky);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery also counts as charging.
        isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Percent comes from level and scale: level 45 on scale 50 gives 90. A missing level or a
        // non-positive scale gives 0.
        batteryLevel = level < 0 || scale <= 0 ? 0 : level * 100 / scale;
    }
}
