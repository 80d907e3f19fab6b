/*
 * Hosts pages in one full-screen FrameLayout and builds a Navigator over it. The back key goes to
 * the top page first. If the page does not consume it, the page closes, or the activity finishes
 * when that page is the only one.
 */
package com.android.base.controller;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/** An activity that shows its pages one above the other and hands the back key to the top one. */
public class BaseActivity extends FragmentActivity {
    protected Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means the fragment manager restores no earlier
        // pages, so the navigator and the screen start empty together.
        super.onCreate(null);
        FrameLayout content = new FrameLayout(this);
        // Fragment transactions need a container id to add pages into.
        content.setId(android.R.id.widget_frame);
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        navigator = new Navigator(this, content.getId());
    }

    public Navigator getNavigator() {
        return navigator;
    }

    @Override
    public void onBackPressed() {
        BaseFragment top = navigator.top();
        if (top == null) {
            super.onBackPressed();
        } else if (!top.onBackPressed()) {
            if (navigator.size() > 1) top.close();
            else finish();
        }
    }
}
