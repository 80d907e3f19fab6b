/*
 * Builder for a full-screen dialog. with sets the layout, and the setters configure the overlay
 * and return it. show builds a new Dialog, inflates the content, lets the bind listener fill it,
 * then shows it. A dismissal by any path clears the overlay's subscriptions and runs the dismiss
 * listener.
 */
package com.android.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import io.reactivex.disposables.CompositeDisposable;

/** A dialog over the activity, built from a layout. */
public class Overlay {

    public interface OnBindListener {
        void onBind(Overlay overlay, View view);
    }

    public final CompositeDisposable disposables = new CompositeDisposable();
    protected int layoutId;
    protected boolean cancelable = true;
    protected OnBindListener bindListener;
    protected Runnable showListener;
    protected Runnable dismissListener;
    /**
     * Null until the first show; each later show replaces it.
     */
    protected Dialog dialog;

    public static Overlay with(int layoutId) {
        Overlay overlay = new Overlay();
        overlay.layoutId = layoutId;
        return overlay;
    }

    public Overlay setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Overlay setOnBindListener(OnBindListener listener) {
        this.bindListener = listener;
        return this;
    }

    public Overlay setOnShowListener(Runnable listener) {
        this.showListener = listener;
        return this;
    }

    public Overlay setOnDismissListener(Runnable listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Subclasses override this to supply content another way. With no parent, the root's own
     * layout params are dropped, and the full-window layout below sizes the content.
     */
    protected View createContent(LayoutInflater inflater) {
        return inflater.inflate(layoutId, null, false);
    }

    public Overlay show(Activity activity) {
        // A missing or finishing activity gets no dialog, and the overlay comes back unshown.
        if (activity == null || activity.isFinishing()) return this;
        dialog = new Dialog(activity);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = createContent(LayoutInflater.from(activity));
        // Binding runs before the content is attached, so listeners can set text and clicks but
        // the view has no window yet.
        if (bindListener != null) bindListener.onBind(this, content);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background and full-window size let the layout draw its own dim and
            // placement.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // One flag controls both the back key and taps outside.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // clear, not dispose, so the same overlay can be shown again with new subscriptions.
        dialog.setOnDismissListener(d -> {
            disposables.clear();
            if (dismissListener != null) dismissListener.run();
        });
        dialog.show();
        // Runs after show, so the dialog's window already exists.
        if (showListener != null) showListener.run();
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) dialog.dismiss();
    }
}
