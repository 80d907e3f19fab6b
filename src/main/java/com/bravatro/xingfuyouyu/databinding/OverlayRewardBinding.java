/*
 * Holds typed references to the views of the overlay_reward layout, so callers can reach them
 * without repeated lookups. inflate creates the layout and hands its root to bind. bind looks up
 * each required child by id in a fixed order, stops at the first one that is missing and throws a
 * NullPointerException naming that id. When every lookup succeeds, bind builds the object through
 * the constructor and then sets bannerIcon, the one field the constructor does not take. The root
 * must be a ScrollView, and it is stored as both rootScroll and scrollView.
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

public final class OverlayRewardBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final AdContainerLightBinding adContainer;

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
  public final TextView titleText;

  /**
   * Unlike the fields above, this one is not final and the constructor leaves it null; bind
   * assigns it right after construction, so an instance built directly through the constructor has
   * no banner view.
   */
  @NonNull
  public ImageView bannerIcon;

  /**
   * Each argument is stored as given with no null check; bind calls this only after every one of
   * its lookups has found a view.
   */
  public OverlayRewardBinding(@NonNull ScrollView rootScroll, @NonNull AdContainerLightBinding adContainer,
      @NonNull Space spacer, @NonNull ImageView badgeIcon, @NonNull ImageView closeButton,
      @NonNull ImageView coinIcon, @NonNull ImageView glowIcon, @NonNull ImageView gemIcon,
      @NonNull ImageView hintIcon, @NonNull ImageView shareIcon, @NonNull RelativeLayout contentLayout,
      @NonNull ScrollView scrollView, @NonNull ImageView starIcon, @NonNull TextView titleText) {
    this.rootScroll = rootScroll;
    this.adContainer = adContainer;
    this.spacer = spacer;
    this.badgeIcon = badgeIcon;
    this.closeButton = closeButton;
    this.coinIcon = coinIcon;
    this.glowIcon = glowIcon;
    this.gemIcon = gemIcon;
    this.hintIcon = hintIcon;
    this.shareIcon = shareIcon;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.starIcon = starIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static OverlayRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent to build the root's
    // layout parameters without adding the root; adding is done on the next step, and only when
    // asked.
    View root = inflater.inflate(R.layout.overlay_reward, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding step is the same whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static OverlayRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was just
    // searched, so the code after the block reports exactly that view; later ids are not looked up
    // at all.
    missingId: {
      id = R.id.ad_container;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // The ad container is wrapped through its own binding class and kept as a nested binding
      // rather than as a raw view.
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
      // Field names do not follow the id names here: closeButton is read from image_fifth and
      // coinIcon from iv_close, so match fields to layout ids by these lookups, not by their
      // names.
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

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

      // The root is cast rather than looked up, so a root that is not a ScrollView throws
      // ClassCastException here, after the earlier children were already found.
      ScrollView scrollRoot = (ScrollView) rootView;

      id = R.id.image_third;
      ImageView starIcon = (ImageView) rootView.findViewById(id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.banner_icon;
      ImageView bannerIcon = (ImageView) rootView.findViewById(id);
      if (bannerIcon == null) {
        break missingId;
      }

      // scrollRoot is passed twice, so rootScroll and scrollView refer to the same view object.
      OverlayRewardBinding binding = new OverlayRewardBinding(scrollRoot, binding_adContainer, spacer, badgeIcon, closeButton,
          coinIcon, glowIcon, gemIcon, hintIcon, shareIcon, contentLayout, scrollRoot, starIcon,
          titleText);
      // bannerIcon was found before construction, so the object is never returned with it unset.
      binding.bannerIcon = bannerIcon;
      return binding;
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry; for example,
    // if the spacer lookup failed, id is R.id.spacer and the message ends with the spacer's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
