/*
 * Binds the overlay_exchange_tips layout, a LinearLayout root with close and icon ImageViews, a
 * content TextView and a confirm TextView. bind resolves the four views in that order and returns
 * a binding only when all of them exist. inflate inflates detached, optionally attaches to parent
 * and delegates to bind.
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
 * Holds each required view of the exchange tips overlay. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class OverlayExchangeTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  /**
   * Declared as a TextView, so bind casts the btn_confirm view to TextView.
   */
  @NonNull
  public final TextView btnConfirm;

  private OverlayExchangeTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivIcon, @NonNull TextView tvContent, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayExchangeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.overlay_exchange_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayExchangeTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break always reports the view that was not found,
    // and the first absent view in order wins.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new OverlayExchangeTipsBinding((LinearLayout) rootView, btnClose, ivIcon, tvContent, btnConfirm);
    }
    // For a missing icon, for example, this yields com.bravatro.xingfuyouyu:id/iv_icon in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
