/*
 * Wraps the light ad container layout. Its root FrameLayout is the only view it holds, so bind
 * makes no lookup and only casts the root.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfuyouyu.R;

/**
 * The frame an overlay's ad is drawn into. It is its layout's root, so an include's id names it.
 */
public final class AdContainerLightBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frame;

  private AdContainerLightBinding(@NonNull FrameLayout frame) {
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return frame;
  }

  @NonNull
  public static AdContainerLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only supplies layout params. With
    // attachToParent true, parent must be non-null despite the annotation.
    View root = inflater.inflate(R.layout.ad_container_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdContainerLightBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException.
    return new AdContainerLightBinding((FrameLayout) rootView);
  }
}
