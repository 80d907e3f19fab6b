/*
 * Binds the overlay_enfore_invite layout, a LinearLayout root with a close ImageView, a hint
 * TextView, a ProgressBar and an invite TextView. bind looks these up in that order and creates
 * the binding only when all four exist. inflate inflates detached, attaches to parent when asked
 * and then calls bind.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravatro.xingfuyouyu.R;

/**
 * Holds each required view of the invite progress overlay. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class OverlayEnforeInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView inviteButton;

  private OverlayEnforeInviteBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView hintText, @NonNull ProgressBar progressBar, @NonNull TextView inviteButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.progressBar = progressBar;
    this.inviteButton = inviteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayEnforeInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the root itself. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.overlay_enfore_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayEnforeInviteBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks to the throw with id still naming that view, and the
    // later views are not searched for.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.invite_button;
      TextView inviteButton = (TextView) rootView.findViewById(id);
      if (inviteButton == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout is unchecked and fails with ClassCastException for
      // any other root type.
      return new OverlayEnforeInviteBinding((LinearLayout) rootView, closeButton, hintText, progressBar, inviteButton);
    }
    // Produces a message such as Missing required view with ID:
    // com.bravatro.xingfuyouyu:id/progress_bar when the ProgressBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
