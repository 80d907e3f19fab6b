/*
 * Binds the overlay_fault layout, a LinearLayout root with close, animation, icon and use
 * ImageViews, an ad FrameLayout and a nested AdContainerLightBinding. bind resolves the outer
 * views in order, then builds the nested binding from the layout_ad view, and finally constructs
 * this binding. inflate inflates detached, optionally attaches and calls bind. It has the same
 * shape as the accelerate overlay binding, without its two TextViews.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravatro.xingfuyouyu.R;

/**
 * Holds each required view of the fault overlay. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class OverlayFaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView btnUse;

  @NonNull
  public final FrameLayout adWrapper;

  /**
   * Built by AdContainerLightBinding.bind from the view with ID layout_ad, rather than stored as
   * that view.
   */
  @NonNull
  public final AdContainerLightBinding layoutAd;

  private OverlayFaultBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivAnim, @NonNull ImageView ivIcon, @NonNull ImageView btnUse, @NonNull FrameLayout adWrapper, @NonNull AdContainerLightBinding layoutAd) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivAnim = ivAnim;
    this.ivIcon = ivIcon;
    this.btnUse = btnUse;
    this.adWrapper = adWrapper;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root, and addView afterwards requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.overlay_fault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayFaultBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control jumps past the return with id still set, so the exception names
    // the first missing view in order.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = (ImageView) rootView.findViewById(id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.btn_use;
      ImageView btnUse = (ImageView) rootView.findViewById(id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.ad_wrapper;
      FrameLayout adWrapper = (FrameLayout) rootView.findViewById(id);
      if (adWrapper == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      // Not cast, so its concrete type is left for the nested bind to deal with.
      View layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }
      // Runs last, after all outer lookups have succeeded. Any exception it throws escapes this
      // bind unchanged.
      AdContainerLightBinding binding_layoutAd = AdContainerLightBinding.bind(layoutAd);

      return new OverlayFaultBinding((LinearLayout) rootView, btnClose, ivAnim, ivIcon, btnUse, adWrapper, binding_layoutAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
