/*
 * Binds the fragment_unregistered layout, a LinearLayout root with a back ImageView and a TextView
 * with ID tv_copy_qq. bind checks the two views in that order and builds the binding only when
 * both exist. inflate inflates without attaching, adds the root to parent on request and delegates
 * to bind.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravatro.xingfuyouyu.R;

/**
 * Holds each required view of the account removal page. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class FragmentUnregisteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCopyQq;

  private FragmentUnregisteredBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvCopyQq) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCopyQq = tvCopyQq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnregisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which is what bind and the later addView
    // expect.
    View root = inflater.inflate(R.layout.fragment_unregistered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnregisteredBinding bind(@NonNull View rootView) {
    int id;
    // If iv_back is missing, tv_copy_qq is never looked up and the exception names iv_back.
    // tv_copy_qq can only be the reported view when iv_back exists.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_copy_qq;
      TextView tvCopyQq = (TextView) rootView.findViewById(id);
      if (tvCopyQq == null) {
        break missingId;
      }

      return new FragmentUnregisteredBinding((LinearLayout) rootView, ivBack, tvCopyQq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
