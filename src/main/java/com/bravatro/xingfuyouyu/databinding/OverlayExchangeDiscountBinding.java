/*
 * Binds the overlay_exchange_discount layout, a LinearLayout root with a close ImageView and three
 * TextViews with IDs tv_content, btn_share and btn_invite. bind finds them in that order and
 * constructs the binding only when all four are present. inflate is a wrapper that inflates
 * detached, optionally attaches and calls bind.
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
 * Holds each required view of the exchange discount overlay. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class OverlayExchangeDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvContent;

  /**
   * A TextView despite the btn prefix, so bind casts it to TextView, and an ID pointing at a view
   * not derived from TextView would fail at that cast.
   */
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnInvite;

  private OverlayExchangeDiscountBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvContent, @NonNull TextView btnShare, @NonNull TextView btnInvite) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvContent = tvContent;
    this.btnShare = btnShare;
    this.btnInvite = btnInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayExchangeDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the layout root is returned, and the optional addView afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.overlay_exchange_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayExchangeDiscountBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup, so with btn_share and btn_invite both absent, only
    // btn_share is named.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = (TextView) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      TextView btnInvite = (TextView) rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      return new OverlayExchangeDiscountBinding((LinearLayout) rootView, btnClose, tvContent, btnShare, btnInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
