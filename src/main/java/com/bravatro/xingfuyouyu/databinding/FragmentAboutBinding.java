/*
 * Binds the about layout's five views by id. inflate builds the layout and passes its root to
 * bind. bind looks each view up in a fixed order and either returns a binding that holds all of
 * them or throws, naming the first id it could not find. The root itself is held as the
 * LinearLayout that getRoot returns.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravatro.xingfuyouyu.R;

/**
 * Holds each required view of the about page. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvPrivacy;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvCopyright, @NonNull TextView tvVersion, @NonNull TextView tvUserAgreement, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCopyright = tvCopyright;
    this.tvVersion = tvVersion;
    this.tvUserAgreement = tvUserAgreement;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView applies the parent's layout params
    // without letting the inflater attach the view. A null parent with attachToParent true throws
    // in addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = (TextView) rootView.findViewById(id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = (TextView) rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded. The root must be a
      // LinearLayout, or the cast throws.
      return new FragmentAboutBinding((LinearLayout) rootView, ivClose, tvCopyright, tvVersion, tvUserAgreement, tvPrivacy);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
