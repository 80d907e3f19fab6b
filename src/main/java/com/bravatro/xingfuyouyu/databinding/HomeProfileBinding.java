/*
 * Binds the home_profile layout, whose root is a ScrollView, and exposes the user header, avatar
 * images, nickname, a ProgressBar, the invite and settings TextViews, a FrameLayout and a nested
 * AdContainerLightBinding. bind resolves the plain views in sequence and then hands the ad_host
 * view to AdContainerLightBinding.bind, so the nested binding is built before this one. inflate
 * only inflates, optionally attaches and calls bind. Some field names do not match their IDs, so
 * the IDs in bind decide which view each field holds.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravatro.xingfuyouyu.R;

/**
 * Holds each required view of the profile page. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class HomeProfileBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the LinearLayout roots of the other bindings here, so getRoot
   * returns a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout userHeader;

  /**
   * Holds the ImageView with ID avatar_frame.
   */
  @NonNull
  public final ImageView avatar;

  /**
   * Holds the ImageView with ID avatar_ring, so avatar and avatarFrame are easy to mix up.
   */
  @NonNull
  public final ImageView avatarFrame;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView inviteShow;

  /**
   * Holds the TextView with ID copy.
   */
  @NonNull
  public final TextView copyCode;

  @NonNull
  public final TextView fillCode;

  @NonNull
  public final TextView setting;

  @NonNull
  public final FrameLayout feedCard;

  /**
   * A binding built by AdContainerLightBinding.bind from the view with ID ad_host, rather than
   * that view itself.
   */
  @NonNull
  public final AdContainerLightBinding adHost;

  private HomeProfileBinding(@NonNull ScrollView rootView, @NonNull LinearLayout userHeader, @NonNull ImageView avatar, @NonNull ImageView avatarFrame, @NonNull TextView nickName, @NonNull ProgressBar loading, @NonNull TextView inviteShow, @NonNull TextView copyCode, @NonNull TextView fillCode, @NonNull TextView setting, @NonNull FrameLayout feedCard, @NonNull AdContainerLightBinding adHost) {
    this.rootView = rootView;
    this.userHeader = userHeader;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.nickName = nickName;
    this.loading = loading;
    this.inviteShow = inviteShow;
    this.copyCode = copyCode;
    this.fillCode = fillCode;
    this.setting = setting;
    this.feedCard = feedCard;
    this.adHost = adHost;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and returned as is. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.home_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProfileBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup, so the error names the first missing view in this
    // order, from user_header to ad_host.
    missingId: {
      id = R.id.user_header;
      LinearLayout userHeader = (LinearLayout) rootView.findViewById(id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      ImageView avatar = (ImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      ImageView avatarFrame = (ImageView) rootView.findViewById(id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = (TextView) rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.invite_show;
      TextView inviteShow = (TextView) rootView.findViewById(id);
      if (inviteShow == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copyCode = (TextView) rootView.findViewById(id);
      if (copyCode == null) {
        break missingId;
      }

      id = R.id.fill_code;
      TextView fillCode = (TextView) rootView.findViewById(id);
      if (fillCode == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = (TextView) rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.feed_card;
      FrameLayout feedCard = (FrameLayout) rootView.findViewById(id);
      if (feedCard == null) {
        break missingId;
      }

      id = R.id.ad_host;
      // Looked up as a plain View without a cast, since only the nested binding's bind inspects
      // it.
      View adHost = rootView.findViewById(id);
      if (adHost == null) {
        break missingId;
      }
      // Runs only after ad_host is found. Anything it throws propagates out of this bind
      // unchanged, since no handler surrounds it.
      AdContainerLightBinding binding_adHost = AdContainerLightBinding.bind(adHost);

      // The ScrollView cast is unchecked, so a different root type fails here with
      // ClassCastException.
      return new HomeProfileBinding((ScrollView) rootView, userHeader, avatar, avatarFrame, nickName, loading, inviteShow, copyCode, fillCode, setting, feedCard, binding_adHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
