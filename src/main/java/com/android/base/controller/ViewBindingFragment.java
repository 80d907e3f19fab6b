/*
 * A page whose view comes from a binding: createView asks inflateBinding, keeps the binding in a
 * public field and returns its root.
 */
package com.android.base.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** A page whose views come from a view binding. */
public abstract class ViewBindingFragment<B extends ViewBinding> extends BaseFragment {
    public B binding;

    public B inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Subclasses must override this; without it, creating the view throws.
        throw new IllegalStateException(getClass().getName() + " inflates no binding");
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Set before onViewCreated, so onInit can already use binding.
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }
}
