/*
 * Binds the fragment_ruler layout, a LinearLayout root with one required ImageView for the back
 * button. inflate inflates without attaching, optionally adds the root to the parent, and then
 * delegates to bind, which does the single lookup.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravatro.xingfuyouyu.R;

/**
 * Holds each required view of the rules page. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class FragmentRulerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  private FragmentRulerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, and attaching happens separately so
    // that bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRulerBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only failure this block can report is a missing iv_back, which
    // getResourceName below names.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      return new FragmentRulerBinding((LinearLayout) rootView, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
