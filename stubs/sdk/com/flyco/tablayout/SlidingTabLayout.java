package com.flyco.tablayout;

/*
 * Stand-in for the sliding tab strip, whose published form does not drive a ViewPager2: one tab
 * per title; a tap turns the pager, and the pager's page is the selected tab.
 */

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public class SlidingTabLayout extends LinearLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Empty titles leave no tabs, and the title count is not checked against the pages; the
     * library's setViewPager throws IllegalStateException for both.
     */
    public void setViewPager(ViewPager2 pager, String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.rgb(230, 80, 30) : Color.DKGRAY);
        }
    }
}
