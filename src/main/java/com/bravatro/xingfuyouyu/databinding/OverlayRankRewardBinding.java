/*
 * Holds references to the views of the overlay_rank_reward layout. These include a header image, a
 * nested AdContainerLightBinding, two ConstraintLayout guidelines, a RelativeLayout panel, nine
 * images and three text views. inflate builds the layout and delegates to bind. bind checks each
 * required child in a fixed order and throws, naming the first absent ID, before any binding is
 * built. The root must be a ScrollView and is stored both as rootView and as scrollRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfuyouyu.R;

public final class OverlayRankRewardBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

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
  public final RelativeLayout panel;

  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final ImageView imageNine;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  public OverlayRankRewardBinding(@NonNull ScrollView rootView, @NonNull ImageView imageHeader,
      @NonNull AdContainerLightBinding adContainer, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Space spacer, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull ImageView imageFive, @NonNull ImageView imageSix, @NonNull RelativeLayout panel,
      @NonNull ScrollView scrollRoot, @NonNull ImageView imageSeven, @NonNull ImageView imageEight,
      @NonNull ImageView imageNine, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree) {
    this.rootView = rootView;
    this.imageHeader = imageHeader;
    this.adContainer = adContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.spacer = spacer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.panel = panel;
    this.scrollRoot = scrollRoot;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRankRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params can still come from parent because attachment is done by hand below. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.overlay_rank_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRankRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed check breaks out of this block with id set to the failing ID. All successful paths
    // return from inside the block.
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
      // The nested bind runs only after ad_container is known to exist, so its absence is reported
      // under its own ID.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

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

      // Suffixed IDs such as image_two_01e1 are used exactly as declared in R.id. A renamed layout
      // ID needs the matching lookup here changed too.
      id = R.id.image_two_01e1;
      ImageView imageTwo = (ImageView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_fourth;
      ImageView imageThree = (ImageView) rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four_01eb;
      ImageView imageFour = (ImageView) rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_seventh;
      ImageView imageFive = (ImageView) rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_sixth;
      ImageView imageSix = (ImageView) rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout panel = (RelativeLayout) rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      // The root is cast here, after the panel lookup. A root of another type throws
      // ClassCastException at this point instead of the missing-view message.
      ScrollView scrollRoot = (ScrollView) rootView;

      id = R.id.image_six_039b;
      ImageView imageSeven = (ImageView) rootView.findViewById(id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.image_seven_039c;
      ImageView imageEight = (ImageView) rootView.findViewById(id);
      if (imageEight == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView imageNine = (ImageView) rootView.findViewById(id);
      if (imageNine == null) {
        break missingId;
      }

      // Two IDs beginning with text_one feed different fields: text_one_0529 becomes textOne and
      // text_one_0533 becomes textTwo. Swapping them in the layout would swap the fields without
      // any error.
      id = R.id.text_one_0529;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_one_0533;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = (TextView) rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      return new OverlayRankRewardBinding(scrollRoot, imageHeader, binding_adContainer,
          guidelineEnd, guidelineStart, spacer, imageOne, imageTwo, imageThree, imageFour,
          imageFive, imageSix, panel, scrollRoot, imageSeven, imageEight, imageNine, textOne,
          textTwo, textThree);
    }
    // Example: if only text_three is absent, every earlier check passes, id still holds
    // R.id.text_three, and the message reads "Missing required view with ID:
    // <package>:id/text_three".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
