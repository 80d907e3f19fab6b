/*
 * Holds references to the views of the overlay_rank_regret layout: a header image, a nested
 * AdContainerLightBinding, a RelativeLayout panel, several images and two text views. inflate
 * builds the layout and delegates to bind. bind resolves each required child in a fixed order and
 * throws on the first one absent, so callers never get a binding with gaps. The root must be a
 * ScrollView and is kept both as rootView and as scrollRoot.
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

public final class OverlayRankRegretBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  public OverlayRankRegretBinding(@NonNull ScrollView rootView, @NonNull ImageView imageHeader,
      @NonNull AdContainerLightBinding adContainer, @NonNull Space spacer,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull RelativeLayout panel,
      @NonNull ScrollView scrollRoot, @NonNull ImageView imageSix, @NonNull ImageView imageSeven,
      @NonNull ImageView imageEight, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.imageHeader = imageHeader;
    this.adContainer = adContainer;
    this.spacer = spacer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.panel = panel;
    this.scrollRoot = scrollRoot;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRankRegretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater can build layout params from parent while attachment is deferred. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.overlay_rank_regret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRankRegretBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed check breaks out of this block with id set to the ID that failed. A complete run
    // returns from inside the block.
    missingId: {
      id = R.id.image_header;
      ImageView imageHeader = (ImageView) rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.ad_container;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing ad_container is reported by
      // its own ID.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      id = R.id.spacer;
      Space spacer = (Space) rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView imageOne = (ImageView) rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      // The IDs from here on include suffixed names such as image_two_01d4. They are used exactly
      // as declared in R.id, so renaming a layout ID means changing the matching line here too.
      id = R.id.image_two_01d4;
      ImageView imageTwo = (ImageView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_second_01e8;
      ImageView imageThree = (ImageView) rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_seventh;
      ImageView imageFour = (ImageView) rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_sixth;
      ImageView imageFive = (ImageView) rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout panel = (RelativeLayout) rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      // The cast sits midway through the lookups. If the root is not a ScrollView, bind throws
      // ClassCastException here, after the header, ad, spacer, images and panel have already been
      // found.
      ScrollView scrollRoot = (ScrollView) rootView;

      id = R.id.image_six_039b;
      ImageView imageSix = (ImageView) rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.image_seven_039c;
      ImageView imageSeven = (ImageView) rootView.findViewById(id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView imageEight = (ImageView) rootView.findViewById(id);
      if (imageEight == null) {
        break missingId;
      }

      id = R.id.text_one_0533;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      // textTwo comes from R.id.text_message, not from an ID named after the field.
      id = R.id.text_message;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      return new OverlayRankRegretBinding(scrollRoot, imageHeader, binding_adContainer, spacer,
          imageOne, imageTwo, imageThree, imageFour, imageFive, panel, scrollRoot, imageSix,
          imageSeven, imageEight, textOne, textTwo);
    }
    // Example: with every view present except image_seven_039c, the message reads "Missing
    // required view with ID: <package>:id/image_seven_039c".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
