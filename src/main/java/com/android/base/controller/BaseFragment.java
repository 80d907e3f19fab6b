/*
 * Base page. It inflates its view, runs onInit once the view exists, and reports onVisible and
 * onInvisible as it reaches or leaves the top of the Navigator. Pages take the host's navigator on
 * attach unless prepare marked them embedded. refresh marks the result as a success, and the
 * navigator's close hands that result to the listener once. Subscriptions are cleared and the
 * loading dialog is dismissed when the view is destroyed.
 */
package com.android.base.controller;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A page of the app. Pages stand on the host activity's {@link Navigator}; a page shown inside
 * another page (a pager's child, see {@link #prepare()}) has none.
 */
public abstract class BaseFragment extends Fragment {

    public interface Result {
        boolean isSuccess();
    }

    public interface ResultListener {
        void onResult(Result result);
    }

    /** The page's subscriptions: cleared when its view goes. */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by Navigator.open or on attach. It stays null for embedded pages and for pages on hosts
     * that are not a BaseActivity.
     */
    Navigator navigator;
    private FragmentActivity host;
    /**
     * Lets dispatchVisible and dispatchInvisible fire each callback only once per change.
     */
    private boolean visible;
    private boolean embedded;
    private boolean swipeBackEnabled = true;
    private boolean success;
    private ResultListener resultListener;
    private Loading loading;

    /**
     * Subclasses must override this or createView, because inflating id 0 throws.
     */
    public int layoutId() {
        return 0;
    }

    public void onInit() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    /** Returns true when the page handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** The page's state changed for the better (a login went through): its result is a success. */
    public void refresh() {
        success = true;
    }

    /** Marks a page that is shown inside another page rather than on the navigator. */
    public void prepare() {
        embedded = true;
    }

    public CompositeDisposable disposables() {
        return disposables;
    }

    public FragmentActivity hostActivity() {
        // getActivity returns null after detach, so the activity seen at attach is returned
        // instead.
        return getActivity() != null ? getActivity() : host;
    }

    public Navigator navigator() {
        return navigator;
    }

    /**
     * Needs a navigator, so call it only on a page that stands on one.
     */
    public void open(BaseFragment page) {
        navigator.open(page);
    }

    public void close() {
        if (navigator != null) navigator.close(this);
    }

    protected void replace(BaseFragment page) {
        // Opens the new page before closing this one. Because this page is no longer on top when
        // it closes, the page underneath never receives onVisible in between.
        Navigator nav = navigator;
        nav.open(page);
        nav.close(this);
    }

    protected void back() {
        // Gives the page the key first, the same way the activity does.
        if (!onBackPressed()) close();
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    void deliverResult() {
        // The listener is cleared before it is called, so a second delivery finds nothing and
        // calls nobody.
        ResultListener listener = resultListener;
        resultListener = null;
        if (listener != null) {
            // Captures success at close time; a refresh after that does not change the delivered
            // result.
            final boolean ok = success;
            listener.onResult(() -> ok);
        }
    }

    /** Whether a swipe may close the page; this host closes pages with the back key alone. */
    protected void setSwipeBackEnabled(boolean enabled) {
        this.swipeBackEnabled = enabled;
    }

    protected View findView(@IdRes int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    protected Loading loading() {
        // Created on first use, one per page.
        if (loading == null) loading = new Loading();
        return loading;
    }

    /** The page's one loading spinner; showing it twice shows it once. */
    public class Loading {
        private Dialog dialog;

        public void show() {
            // With no host activity, no dialog is built.
            if (dialog != null || hostActivity() == null) return;
            dialog = new Dialog(hostActivity());
            // Not cancelable, so only dismiss or the view's destruction removes it.
            dialog.setCancelable(false);
            dialog.setContentView(new ProgressBar(hostActivity()));
            dialog.show();
        }

        public void dismiss() {
            if (dialog != null) dialog.dismiss();
            // Clearing the field lets the next show build a fresh dialog.
            dialog = null;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = getActivity();
        // A navigator already set by Navigator.open is kept. Embedded pages and pages on other
        // hosts get none.
        if (navigator == null && !embedded && context instanceof BaseActivity) {
            navigator = ((BaseActivity) context).getNavigator();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // A page covers the pages under it: touches stop here.
        view.setClickable(true);
        return view;
    }

    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs each time the view is recreated, so onInit runs again too.
        onInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page that resumes under another page stays invisible. A page with no navigator reports
        // visible on every resume.
        if (navigator == null || navigator.top() == this) dispatchVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause reports invisible, whatever the page's place on the stack.
        dispatchInvisible();
    }

    @Override
    public void onDestroyView() {
        // clear, not dispose, so the page can add subscriptions again if its view is recreated.
        disposables.clear();
        if (loading != null) loading.dismiss();
        super.onDestroyView();
    }

    void dispatchVisible() {
        // Needs a view, so a page that is not yet inflated is not reported visible here; its
        // onResume does that later.
        if (!visible && getView() != null) {
            visible = true;
            onVisible();
        }
    }

    void dispatchInvisible() {
        if (visible) {
            visible = false;
            onInvisible();
        }
    }
}
