/*
 * Gives typed access to the views of the overlay_reward_double layout. inflate inflates that
 * layout and passes its root to bind. bind finds each required child by id in a fixed order,
 * starting with image_header, and throws a NullPointerException naming the first id it cannot
 * find. On success it calls the constructor with seventeen views and then fills closeButton,
 * amountText and badgeIcon, the three fields the constructor leaves unset. The root must be a
 * ScrollView and serves as both rootScroll and scrollView.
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

public final class OverlayRewardDoubleBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final ImageView backgroundIcon;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView frameIcon;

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
  public final ImageView ribbonIcon;

  @NonNull
  public final ImageView sparkIcon;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * This field, like amountText and badgeIcon below, is not final and stays null until bind
   * assigns it after construction; code that builds the object directly must set all three itself.
   */
  @NonNull
  public ImageView closeButton;

  @NonNull
  public TextView amountText;

  @NonNull
  public ImageView badgeIcon;

  /**
   * Each argument is stored unchecked; bind reaches this call only after all of its lookups
   * succeeded.
   */
  public OverlayRewardDoubleBinding(@NonNull ScrollView rootScroll, @NonNull ImageView backgroundIcon,
      @NonNull AdContainerLightBinding adContainer, @NonNull Space spacer, @NonNull ImageView bannerIcon,
      @NonNull ImageView coinIcon, @NonNull ImageView frameIcon, @NonNull ImageView gemIcon,
      @NonNull ImageView hintIcon, @NonNull ImageView shareIcon, @NonNull RelativeLayout contentLayout,
      @NonNull ScrollView scrollView, @NonNull ImageView ribbonIcon, @NonNull ImageView sparkIcon,
      @NonNull ImageView starIcon, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootScroll = rootScroll;
    this.backgroundIcon = backgroundIcon;
    this.adContainer = adContainer;
    this.spacer = spacer;
    this.bannerIcon = bannerIcon;
    this.coinIcon = coinIcon;
    this.frameIcon = frameIcon;
    this.gemIcon = gemIcon;
    this.hintIcon = hintIcon;
    this.shareIcon = shareIcon;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.ribbonIcon = ribbonIcon;
    this.sparkIcon = sparkIcon;
    this.starIcon = starIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static OverlayRewardDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive the root's layout parameters; attaching is left to
    // the next step so that it happens only on request.
    View root = inflater.inflate(R.layout.overlay_reward_double, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached case go through the same bind.
    return bind(root);
  }

  @NonNull
  public static OverlayRewardDoubleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this labelled block leaves id set to the view that was not found. The order of
    // checks therefore decides which missing view is reported when several are absent.
    missingId: {
      // Unlike the other overlay bindings, the lookups here begin with the header image rather
      // than the ad container.
      id = R.id.image_header;
      ImageView backgroundIcon = (ImageView) rootView.findViewById(id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.ad_container;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // The ad container view is wrapped in its own binding and stored as that nested object, not
      // as a plain view.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      id = R.id.spacer;
      Space spacer = (Space) rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.banner_icon;
      ImageView bannerIcon = (ImageView) rootView.findViewById(id);
      if (bannerIcon == null) {
        break missingId;
      }

      // coinIcon is read from iv_close. Names and ids also differ for closeButton, which comes
      // from image_fifth further down, so follow these lookups rather than the field names.
      id = R.id.iv_close;
      ImageView coinIcon = (ImageView) rootView.findViewById(id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.frame_icon;
      ImageView frameIcon = (ImageView) rootView.findViewById(id);
      if (frameIcon == null) {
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

      // The root is cast, not searched for; a root of another type throws ClassCastException at
      // this point.
      ScrollView scrollRoot = (ScrollView) rootView;

      id = R.id.image_six_039b;
      ImageView ribbonIcon = (ImageView) rootView.findViewById(id);
      if (ribbonIcon == null) {
        break missingId;
      }

      id = R.id.image_seven_039c;
      ImageView sparkIcon = (ImageView) rootView.findViewById(id);
      if (sparkIcon == null) {
        break missingId;
      }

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

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // These last three lookups feed the fields set after construction. They are still checked
      // before the object is built, so a missing one throws instead of leaving a field null.
      id = R.id.image_fifth;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.image_badge;
      ImageView badgeIcon = (ImageView) rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      // scrollRoot fills both the rootScroll and the scrollView parameters, so the two fields hold
      // the same view.
      OverlayRewardDoubleBinding binding = new OverlayRewardDoubleBinding(scrollRoot, backgroundIcon, binding_adContainer, spacer,
          bannerIcon, coinIcon, frameIcon, gemIcon, hintIcon, shareIcon, contentLayout, scrollRoot,
          ribbonIcon, sparkIcon, starIcon, titleText, subtitleText);
      binding.closeButton = closeButton;
      binding.amountText = amountText;
      binding.badgeIcon = badgeIcon;
      return binding;
    }
    // For example, if only subtitle_text were absent, id would be R.id.subtitle_text here, and the
    // message would end with its resource name in the form package:id/subtitle_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
