/*
 * Holds direct references to the views of the overlay_privacy_agreement layout so callers need no
 * lookups of their own. inflate builds the layout and hands its root to bind, which finds each
 * required child by ID, checks it, and passes them all to the constructor. bind can also be called
 * on a view tree built elsewhere, as long as its root is a ScrollView. A missing child makes bind
 * throw rather than return a partly filled binding.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfuyouyu.R;

/**
 * The fields are public and final and are set once by the constructor; the binding keeps no other
 * state.
 */
public final class OverlayPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  public OverlayPrivacyAgreementBinding(@NonNull ScrollView rootView, @NonNull Space spacer,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth, @NonNull ImageView imageFifth, @NonNull ScrollView scrollRoot,
      @NonNull ImageView imageSixth, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.scrollRoot = scrollRoot;
    this.imageSixth = imageSixth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater build layout params from parent;
    // the view is added by hand afterwards. With attachToParent true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.overlay_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed check breaks out of this block to the throw below, with id still holding the ID
    // that failed; a complete run returns from inside and never reaches it.
    missingId: {
      id = R.id.spacer;
      Space spacer = (Space) rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.image_badge;
      ImageView imageFirst = (ImageView) rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = (ImageView) rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView imageThird = (ImageView) rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.image_seventh;
      ImageView imageFourth = (ImageView) rootView.findViewById(id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.image_sixth;
      ImageView imageFifth = (ImageView) rootView.findViewById(id);
      if (imageFifth == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type fails here with
      // ClassCastException after the earlier checks pass, not with the missing-view message.
      ScrollView scrollRoot = (ScrollView) rootView;

      id = R.id.image_third;
      ImageView imageSixth = (ImageView) rootView.findViewById(id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = (TextView) rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = (TextView) rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = (TextView) rootView.findViewById(id);
      if (textThird == null) {
        break missingId;
      }

      return new OverlayPrivacyAgreementBinding(scrollRoot, spacer, imageFirst, imageSecond,
          imageThird, imageFourth, imageFifth, scrollRoot, imageSixth, textFirst, textSecond,
          textThird);
    }
    // Example: if spacer is found but image_badge is not, id is R.id.image_badge here and the
    // message reads "Missing required view with ID: <package>:id/image_badge". When several views
    // are absent, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
