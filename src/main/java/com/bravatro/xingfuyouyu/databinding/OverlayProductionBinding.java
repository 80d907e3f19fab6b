/*
 * Holds references to the views of the overlay_production layout, including a nested
 * AdContainerLightBinding for the ad_container subtree. inflate builds the layout and delegates to
 * bind, which looks up each child by ID in a fixed order. It throws on the first one it cannot
 * find, and otherwise builds the binding. The root must be a ScrollView and is stored as both
 * rootView and scrollRoot. titleText is filled in after construction rather than through the
 * constructor, so it is the only field that is not final.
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

public final class OverlayProductionBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final View divider;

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
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final ImageView imageNine;

  @NonNull
  public final ImageView imageTen;

  @NonNull
  public final ImageView imageEleven;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public TextView titleText;

  public OverlayProductionBinding(@NonNull ScrollView rootView,
      @NonNull AdContainerLightBinding adContainer, @NonNull View divider, @NonNull Space spacer,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull ImageView imageSix,
      @NonNull ImageView imageSeven, @NonNull ImageView imageEight, @NonNull ImageView imageNine,
      @NonNull ImageView imageTen, @NonNull ImageView imageEleven, @NonNull RelativeLayout panel,
      @NonNull ScrollView scrollRoot, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.divider = divider;
    this.spacer = spacer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.imageTen = imageTen;
    this.imageEleven = imageEleven;
    this.panel = panel;
    this.scrollRoot = scrollRoot;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater can build layout params from parent even though attachment is deferred. If
    // attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.overlay_production, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayProductionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed check breaks out of this block with id holding the ID that failed. Every successful
    // path returns from inside the block.
    missingId: {
      id = R.id.ad_container;
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so a missing ad_container is
      // reported under its own ID. Any further checks inside that bind are part of
      // AdContainerLightBinding.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = (Space) rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      // imageOne comes from R.id.image_fifth. Several other fields are also out of step with their
      // IDs: imageThree comes from iv_close, imageTen from image_seventh, and imageEleven from
      // image_sixth.
      id = R.id.image_fifth;
      ImageView imageOne = (ImageView) rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = (ImageView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView imageThree = (ImageView) rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = (ImageView) rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView imageFive = (ImageView) rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_six;
      ImageView imageSix = (ImageView) rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.image_seven;
      ImageView imageSeven = (ImageView) rootView.findViewById(id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.image_eight;
      ImageView imageEight = (ImageView) rootView.findViewById(id);
      if (imageEight == null) {
        break missingId;
      }

      id = R.id.image_nine;
      ImageView imageNine = (ImageView) rootView.findViewById(id);
      if (imageNine == null) {
        break missingId;
      }

      id = R.id.image_seventh;
      ImageView imageTen = (ImageView) rootView.findViewById(id);
      if (imageTen == null) {
        break missingId;
      }

      id = R.id.image_sixth;
      ImageView imageEleven = (ImageView) rootView.findViewById(id);
      if (imageEleven == null) {
        break missingId;
      }

      id = R.id.layout;
      // panel comes from the view with ID R.id.layout and must be a RelativeLayout, or the cast
      // throws ClassCastException.
      RelativeLayout panel = (RelativeLayout) rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups, so a non-ScrollView root fails with
      // ClassCastException before text_one and the later IDs are checked.
      ScrollView scrollRoot = (ScrollView) rootView;

      id = R.id.text_one;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as scrollRoot, because the constructor takes
      // both. titleText is left out of the argument list here.
      OverlayProductionBinding binding = new OverlayProductionBinding(scrollRoot, binding_adContainer, divider, spacer,
          imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, imageEight,
          imageNine, imageTen, imageEleven, panel, scrollRoot, textOne, textTwo);
      binding.titleText = titleText;
      return binding;
    }
    // Example: if every view up to text_two is present but title_text is absent, the message names
    // "<package>:id/title_text". Only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
