/*
 * Collects typed references to the views in the overlay_reward_shell layout. inflate produces the
 * layout and passes its root to bind. bind looks up each required child by id in a fixed order and
 * throws a NullPointerException naming the first id that is missing. After all lookups succeed, it
 * builds the object through the constructor and then assigns animView, the one field the
 * constructor does not set. There is no titleText here; the text views are amountText,
 * subtitleText and tipText.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfuyouyu.R;

public final class OverlayRewardShellBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView glowIcon;

  @NonNull
  public final ImageView gemIcon;

  @NonNull
  public final ImageView frameIcon;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView ribbonIcon;

  // The ad container binding is taken but not kept.
  @NonNull
  public ImageView animView;

  /**
   * Takes eighteen arguments in the order bind passes them, and stores each without a null check.
   */
  public OverlayRewardShellBinding(@NonNull ScrollView rootScroll, @NonNull AdContainerLightBinding adContainer,
      @NonNull Space spacer, @NonNull ImageView badgeIcon, @NonNull ImageView closeButton,
      @NonNull ImageView coinIcon, @NonNull ImageView glowIcon, @NonNull ImageView gemIcon,
      @NonNull ImageView frameIcon, @NonNull ImageView hintIcon, @NonNull ImageView shareIcon,
      @NonNull RelativeLayout contentLayout, @NonNull ScrollView scrollView, @NonNull ImageView starIcon,
      @NonNull TextView amountText, @NonNull TextView subtitleText, @NonNull TextView tipText,
      @NonNull ImageView ribbonIcon) {
    this.rootScroll = rootScroll;
    this.spacer = spacer;
    this.badgeIcon = badgeIcon;
    this.closeButton = closeButton;
    this.coinIcon = coinIcon;
    this.glowIcon = glowIcon;
    this.gemIcon = gemIcon;
    this.frameIcon = frameIcon;
    this.hintIcon = hintIcon;
    this.shareIcon = shareIcon;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.starIcon = starIcon;
    this.amountText = amountText;
    this.subtitleText = subtitleText;
    this.tipText = tipText;
    this.ribbonIcon = ribbonIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScroll;
  }

  /**
   * The same inflate, then bind, sequence as the other overlay bindings, applied to
   * overlay_reward_shell.
   */
  @NonNull
  public static OverlayRewardShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent
    // while leaving the choice to attach to the caller.
    View root = inflater.inflate(R.layout.overlay_reward_shell, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRewardShellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block leaves id on the view just searched, so the exception below names
    // the first missing view, and lookups after it are skipped.
    missingId: {
      id = R.id.ad_container;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // This lookup still makes ad_container a required view: if it is absent, bind throws before
      // any other child is checked.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      id = R.id.spacer;
      Space spacer = (Space) rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.image_badge;
      ImageView badgeIcon = (ImageView) rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.image_fifth;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // coinIcon comes from iv_close, and closeButton above from image_fifth; these lookups, not
      // the names, show which layout view each field holds.
      id = R.id.iv_close;
      ImageView coinIcon = (ImageView) rootView.findViewById(id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.image_fourth;
      ImageView glowIcon = (ImageView) rootView.findViewById(id);
      if (glowIcon == null) {
        break missingId;
      }

      id = R.id.image_second_01e8;
      ImageView gemIcon = (ImageView) rootView.findViewById(id);
      if (gemIcon == null) {
        break missingId;
      }

      // This reads frame_icon_01ec, a different id from the frame_icon read by
      // OverlayRewardDoubleBinding, so the layout must use this exact id.
      id = R.id.frame_icon_01ec;
      ImageView frameIcon = (ImageView) rootView.findViewById(id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.image_seventh;
      ImageView hintIcon = (ImageView) rootView.findViewById(id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.image_sixth;
      ImageView shareIcon = (ImageView) rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast directly, so a root of another type throws ClassCastException here, and
      // it is later stored as both rootScroll and scrollView.
      ScrollView scrollRoot = (ScrollView) rootView;

      id = R.id.image_third;
      ImageView starIcon = (ImageView) rootView.findViewById(id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      // subtitleText is read from subtitle_text_0531, not the subtitle_text id used by
      // OverlayRewardDoubleBinding.
      id = R.id.subtitle_text_0531;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.ribbon_icon;
      ImageView ribbonIcon = (ImageView) rootView.findViewById(id);
      if (ribbonIcon == null) {
        break missingId;
      }

      // animView is looked up last but is still required; a missing view throws here rather than
      // leaving the field null.
      id = R.id.anim_view;
      ImageView animView = (ImageView) rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      OverlayRewardShellBinding binding = new OverlayRewardShellBinding(scrollRoot, binding_adContainer, spacer, badgeIcon, closeButton,
          coinIcon, glowIcon, gemIcon, frameIcon, hintIcon, shareIcon, contentLayout, scrollRoot,
          starIcon, amountText, subtitleText, tipText, ribbonIcon);
      // Assigned after construction because the constructor has no parameter for it.
      binding.animView = animView;
      return binding;
    }
    // For example, if tip_text were the first missing id, id would hold R.id.tip_text and the
    // message would end with that resource's name in the form package:id/tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
