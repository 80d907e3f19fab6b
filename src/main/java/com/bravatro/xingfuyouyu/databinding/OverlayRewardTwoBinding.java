/*
 * Holds typed references to the views of the overlay_reward_two layout. inflate inflates it and
 * passes the root to bind. bind looks up every required child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. When all are present, it passes
 * seventeen views to the constructor and then sets amountText, gemIcon and closeButton directly.
 * The root is cast to ScrollView and used for both rootScroll and scrollView.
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

public final class OverlayRewardTwoBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final ImageView sparkIcon;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView glowIcon;

  @NonNull
  public final ImageView frameIcon;

  @NonNull
  public final ImageView ribbonIcon;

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

  @NonNull
  public final TextView subtitleText;

  /**
   * Not final and not set by the constructor; this field, gemIcon and closeButton stay null until
   * bind assigns them after building the object.
   */
  @NonNull
  public TextView amountText;

  @NonNull
  public ImageView gemIcon;

  @NonNull
  public ImageView closeButton;

  /**
   * Stores each of the seventeen views unchecked; bind calls this only once every lookup has found
   * its view.
   */
  public OverlayRewardTwoBinding(@NonNull ScrollView rootScroll, @NonNull AdContainerLightBinding adContainer,
      @NonNull Space spacer, @NonNull ImageView badgeIcon, @NonNull ImageView bannerIcon,
      @NonNull ImageView sparkIcon, @NonNull ImageView coinIcon, @NonNull ImageView glowIcon,
      @NonNull ImageView frameIcon, @NonNull ImageView ribbonIcon, @NonNull ImageView hintIcon,
      @NonNull ImageView shareIcon, @NonNull RelativeLayout contentLayout, @NonNull ScrollView scrollView,
      @NonNull ImageView starIcon, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootScroll = rootScroll;
    this.adContainer = adContainer;
    this.spacer = spacer;
    this.badgeIcon = badgeIcon;
    this.bannerIcon = bannerIcon;
    this.sparkIcon = sparkIcon;
    this.coinIcon = coinIcon;
    this.glowIcon = glowIcon;
    this.frameIcon = frameIcon;
    this.ribbonIcon = ribbonIcon;
    this.hintIcon = hintIcon;
    this.shareIcon = shareIcon;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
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
  public static OverlayRewardTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters here; the root is added to it on the
    // next step, and only on request.
    View root = inflater.inflate(R.layout.overlay_reward_two, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static OverlayRewardTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id on the view that was not found, so the exception below can name it;
    // views after the first missing one are not searched.
    missingId: {
      id = R.id.ad_container;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // The ad container is kept as its own nested binding rather than as a raw view.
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

      // Several ids here carry suffixes, such as banner_icon_01d0, frame_icon_01e9,
      // ribbon_icon_01ea and subtitle_text_0538; each is a separate id from the unsuffixed or
      // differently suffixed ones read by the other overlay bindings.
      id = R.id.banner_icon_01d0;
      ImageView bannerIcon = (ImageView) rootView.findViewById(id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.spark_icon;
      ImageView sparkIcon = (ImageView) rootView.findViewById(id);
      if (sparkIcon == null) {
        break missingId;
      }

      // coinIcon is read from iv_close, and closeButton later from image_fifth, so rely on these
      // lookups rather than the field names.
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

      id = R.id.frame_icon_01e9;
      ImageView frameIcon = (ImageView) rootView.findViewById(id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.ribbon_icon_01ea;
      ImageView ribbonIcon = (ImageView) rootView.findViewById(id);
      if (ribbonIcon == null) {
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

      // The root is cast, not looked up; a non-ScrollView root throws ClassCastException here.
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

      id = R.id.subtitle_text_0538;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // These last three lookups feed the fields set after construction, and they are checked
      // first, so a missing one throws instead of leaving a field null.
      id = R.id.amount_text;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      // gemIcon comes from image_second here, whereas the other three overlay bindings fill
      // gemIcon from image_second_01e8.
      id = R.id.image_second;
      ImageView gemIcon = (ImageView) rootView.findViewById(id);
      if (gemIcon == null) {
        break missingId;
      }

      id = R.id.image_fifth;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // scrollRoot is passed for both rootScroll and scrollView, so both fields refer to one view.
      OverlayRewardTwoBinding binding = new OverlayRewardTwoBinding(scrollRoot, binding_adContainer, spacer, badgeIcon, bannerIcon,
          sparkIcon, coinIcon, glowIcon, frameIcon, ribbonIcon, hintIcon, shareIcon, contentLayout,
          scrollRoot, starIcon, titleText, subtitleText);
      // These three assignments complete the object before it is returned, so callers never see
      // them unset after bind.
      binding.amountText = amountText;
      binding.gemIcon = gemIcon;
      binding.closeButton = closeButton;
      return binding;
    }
    // For example, if amount_text were the first missing id, id would be R.id.amount_text, and the
    // message would end with its resource name in the form package:id/amount_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
