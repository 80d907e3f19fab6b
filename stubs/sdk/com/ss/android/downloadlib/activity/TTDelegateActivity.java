package com.ss.android.downloadlib.activity;

/*
 * Stand-in for the ad SDK's download activity, which is not served: it only finishes.
 */
import android.app.Activity;
import android.os.Bundle;

public class TTDelegateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
