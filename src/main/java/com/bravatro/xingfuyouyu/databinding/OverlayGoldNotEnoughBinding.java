/*
 * Binds the views of the overlay_gold_not_enough layout to typed fields. inflate builds the layout
 * and hands its root to bind, which looks up each required id in turn and leaves through the
 * missingId label at the first one absent. Otherwise it builds the binding, wrapping the ad
 * container in its own AdContainerLightBinding. The root must be a LinearLayout, because bind
 * casts it to one.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravatro.xingfuyouyu.R;

/**
 * Holds each required view of the gold-not-enough overlay. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class OverlayGoldNotEnoughBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView notifyImage;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final RelativeLayout panel;

  /**
   * A nested binding over the ad_container view, not the view itself, so the container's own
   * children come typed as well.
   */
  @NonNull
  public final AdContainerLightBinding adContainer;

  private OverlayGoldNotEnoughBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage, @NonNull ImageView lightImage, @NonNull ImageView headerImage, @NonNull TextView tipText, @NonNull ImageView notifyImage, @NonNull ImageView actionImage, @NonNull RelativeLayout panel, @NonNull AdContainerLightBinding adContainer) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.lightImage = lightImage;
    this.headerImage = headerImage;
    this.tipText = tipText;
    this.notifyImage = notifyImage;
    this.actionImage = actionImage;
    this.panel = panel;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayGoldNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params. addView then attaches
    // the root only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.overlay_gold_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayGoldNotEnoughBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names exactly the view that failed the lookup.
    int id;
    missingId: {
      id = R.id.close_image;
      // A view found under this id but of another type fails the cast with ClassCastException, not
      // with the missing-view error below.
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.light_image;
      ImageView lightImage = (ImageView) rootView.findViewById(id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = (ImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.notify_image;
      ImageView notifyImage = (ImageView) rootView.findViewById(id);
      if (notifyImage == null) {
        break missingId;
      }

      id = R.id.action_image;
      ImageView actionImage = (ImageView) rootView.findViewById(id);
      if (actionImage == null) {
        break missingId;
      }

      // The view with id layout becomes the field panel.
      id = R.id.layout;
      RelativeLayout panel = (RelativeLayout) rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.ad_container;
      // Fetched as a plain View, because the nested binding does its own typed lookups inside it.
      View adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      return new OverlayGoldNotEnoughBinding((LinearLayout) rootView, closeImage, lightImage, headerImage, tipText, notifyImage, actionImage, panel, binding_adContainer);
    }
    // getResourceName gives the full form package:type/entry, for example ending in id/tip_text,
    // so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
