/*
 * An overlay that takes its content from a ViewBindingProvider instead of a layout id. It
 * overrides the setters only to return its own type, so chained calls keep access to this class.
 */
package com.android.base.view;

import android.view.LayoutInflater;
import android.view.View;

import app.base.core.binding.ViewBindingProvider;

/** An overlay whose content is a view binding's root. */
public class ViewBindingOverlay extends Overlay {
    private ViewBindingProvider<?> provider;

    /**
     * layoutId stays 0, which is safe because createContent is overridden and never reads it.
     */
    public static ViewBindingOverlay of(ViewBindingProvider<?> provider) {
        ViewBindingOverlay overlay = new ViewBindingOverlay();
        overlay.provider = provider;
        return overlay;
    }

    @Override
    protected View createContent(LayoutInflater inflater) {
        // The binding is created with no parent and only its root is kept. The bind listener gets
        // that root, not the binding.
        return provider.createBinding(inflater, null).getRoot();
    }

    @Override
    public ViewBindingOverlay setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public ViewBindingOverlay setOnBindListener(OnBindListener listener) {
        super.setOnBindListener(listener);
        return this;
    }

    @Override
    public ViewBindingOverlay setOnShowListener(Runnable listener) {
        super.setOnShowListener(listener);
        return this;
    }

    @Override
    public ViewBindingOverlay setOnDismissListener(Runnable listener) {
        super.setOnDismissListener(listener);
        return this;
    }
}
