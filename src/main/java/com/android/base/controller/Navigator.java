/*
 * Keeps one activity's pages in a list whose last entry is the top. It adds and removes each page
 * as a fragment in the container, and moves onVisible and onInvisible as the top changes.
 */
package com.android.base.controller;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** The activity's stack of pages: the last one opened is on top. */
public class Navigator {
    private final FragmentActivity activity;
    private final int containerId;
    private final List<BaseFragment> stack = new ArrayList<>();

    public Navigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void open(BaseFragment page) {
        BaseFragment top = top();
        page.navigator = this;
        stack.add(page);
        // commitAllowingStateLoss lets pages open even after the activity's state is saved; the
        // change is then not in the saved state.
        activity.getSupportFragmentManager().beginTransaction().add(containerId, page).commitAllowingStateLoss();
        // The old top is told it is invisible only after the new page has been added.
        if (top != null) top.dispatchInvisible();
    }

    public void close(BaseFragment page) {
        boolean wasTop = page == top();
        // A page that is not on the stack is ignored, so a second close does nothing.
        if (!stack.remove(page)) return;
        page.dispatchInvisible();
        page.deliverResult();
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitAllowingStateLoss();
        BaseFragment top = top();
        // Only closing the top page makes the page below visible, and only if it is resumed.
        // Otherwise its own onResume reports it.
        if (wasTop && top != null && top.isResumed()) top.dispatchVisible();
    }

    public void clear() {
        // Loops over a copy because close removes from the stack. Pages close bottom first, so
        // none of them is reported visible on the way.
        for (BaseFragment page : new ArrayList<>(stack)) close(page);
    }

    public BaseFragment top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public int size() {
        return stack.size();
    }
}
