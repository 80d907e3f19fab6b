/*
 * Holds typed references to the views of the overlay_surprise layout, whose root is a ScrollView.
 * inflate builds the layout and passes its root to bind. bind looks up each child view by id in
 * turn, throws at the first one not found, and otherwise builds the binding through the
 * constructor and then sets gemIcon, which the constructor does not take. The root, the nested ad
 * container binding and every looked-up view are all required.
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

public final class OverlaySurpriseBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageSeventh;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Holds the same ScrollView object as rootView, because bind casts the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textMessage;

  /**
   * Not final and not a constructor parameter. bind assigns it right after construction, so a
   * binding built directly through the constructor leaves it unset until someone assigns it.
   */
  @NonNull
  public ImageView gemIcon;

  /**
   * Parameter order differs from field order: layout and scrollView come before imageThird.
   * Callers must pass arguments in this order, as bind does.
   */
  public OverlaySurpriseBinding(@NonNull ScrollView rootView,
      @NonNull AdContainerLightBinding adContainer, @NonNull Space spacer,
      @NonNull ImageView imageBadge, @NonNull ImageView imageFifth, @NonNull ImageView imageFirst,
      @NonNull ImageView imageFourth, @NonNull ImageView imageSecond,
      @NonNull ImageView imageSeventh, @NonNull ImageView imageSixth,
      @NonNull RelativeLayout layout, @NonNull ScrollView scrollView,
      @NonNull ImageView imageThird, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.spacer = spacer;
    this.imageBadge = imageBadge;
    this.imageFifth = imageFifth;
    this.imageFirst = imageFirst;
    this.imageFourth = imageFourth;
    this.imageSecond = imageSecond;
    this.imageSeventh = imageSeventh;
    this.imageSixth = imageSixth;
    this.layout = layout;
    this.scrollView = scrollView;
    this.imageThird = imageThird;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlaySurpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params.
    // Attaching happens separately, through addView, only when attachToParent is true.
    View root = inflater.inflate(R.layout.overlay_surprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlaySurpriseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a view is missing, the labelled break
    // leaves the block with id still naming that view, so the message reports it. For example, a
    // missing spacer throws "Missing required view with ID: " followed by the resource name of
    // R.id.spacer.
    missingId: {
      id = R.id.ad_container;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // Wraps the found container view in its own nested binding.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      id = R.id.spacer;
      Space spacer = (Space) rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.image_badge;
      ImageView imageBadge = (ImageView) rootView.findViewById(id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.image_fifth;
      ImageView imageFifth = (ImageView) rootView.findViewById(id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // imageFirst is filled from the iv_close id, not from an id named after the field.
      ImageView imageFirst = (ImageView) rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_fourth;
      ImageView imageFourth = (ImageView) rootView.findViewById(id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = (ImageView) rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_seventh;
      ImageView imageSeventh = (ImageView) rootView.findViewById(id);
      if (imageSeventh == null) {
        break missingId;
      }

      id = R.id.image_sixth;
      ImageView imageSixth = (ImageView) rootView.findViewById(id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = (RelativeLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The root itself is cast, so a root of another type throws ClassCastException here instead
      // of reaching the missing-id message.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.image_third;
      ImageView imageThird = (ImageView) rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = (TextView) rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.gem_icon;
      // gem_icon is required like the other views, even though its field is set outside the
      // constructor.
      ImageView gemIcon = (ImageView) rootView.findViewById(id);
      if (gemIcon == null) {
        break missingId;
      }

      OverlaySurpriseBinding binding = new OverlaySurpriseBinding(scrollView, binding_adContainer, spacer,
          imageBadge, imageFifth, imageFirst, imageFourth, imageSecond, imageSeventh, imageSixth,
          layout, scrollView, imageThird, textMessage);
      binding.gemIcon = gemIcon;
      return binding;
    }
    // Turns the last-tried id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
