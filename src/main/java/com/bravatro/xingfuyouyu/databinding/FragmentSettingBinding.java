/*
 * Binds the fragment_setting layout, a LinearLayout root holding a back ImageView and ten
 * TextViews for the settings entries. bind looks up the eleven views one by one in a fixed order
 * and constructs the binding only when all of them are found. inflate is a convenience that
 * inflates, optionally attaches and then calls bind. Several fields have names that differ from
 * the IDs they are bound to, so the ID in bind, not the field name, tells which view a field
 * refers to.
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
 * Holds each required view of the settings page. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView clearCache;

  @NonNull
  public final TextView protocolUser;

  @NonNull
  public final TextView protocolPrivacy;

  /**
   * Bound to the view with ID my_service, not to an ID named copy.
   */
  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView versionDetail;

  @NonNull
  public final TextView unregistered;

  /**
   * Holds the view whose ID is version.
   */
  @NonNull
  public final TextView versionCheck;

  /**
   * Holds the view whose ID is version_text, while the view with ID version goes to versionCheck.
   */
  @NonNull
  public final TextView version;

  @NonNull
  public final TextView switchAccount;

  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView clearCache, @NonNull TextView protocolUser, @NonNull TextView protocolPrivacy, @NonNull TextView copy, @NonNull TextView qq, @NonNull TextView versionDetail, @NonNull TextView unregistered, @NonNull TextView versionCheck, @NonNull TextView version, @NonNull TextView switchAccount) {
    this.rootView = rootView;
    this.back = back;
    this.clearCache = clearCache;
    this.protocolUser = protocolUser;
    this.protocolPrivacy = protocolPrivacy;
    this.copy = copy;
    this.qq = qq;
    this.versionDetail = versionDetail;
    this.unregistered = unregistered;
    this.versionCheck = versionCheck;
    this.version = version;
    this.switchAccount = switchAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned and passed to bind. If attachToParent is true, parent must not
    // be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the ID just tried. The lookups run in field
    // order, so if both clear_cache and qq are missing, only clear_cache is reported.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      TextView clearCache = (TextView) rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.protocol_user;
      TextView protocolUser = (TextView) rootView.findViewById(id);
      if (protocolUser == null) {
        break missingId;
      }

      id = R.id.protocol_privacy;
      TextView protocolPrivacy = (TextView) rootView.findViewById(id);
      if (protocolPrivacy == null) {
        break missingId;
      }

      // This lookup fills the field copy.
      id = R.id.my_service;
      TextView copy = (TextView) rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.qq;
      TextView qq = (TextView) rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.version_detail;
      TextView versionDetail = (TextView) rootView.findViewById(id);
      if (versionDetail == null) {
        break missingId;
      }

      id = R.id.unregistered;
      TextView unregistered = (TextView) rootView.findViewById(id);
      if (unregistered == null) {
        break missingId;
      }

      // The ID version feeds versionCheck, and version_text in the next lookup feeds version.
      // Swapping these two IDs would swap which TextView each field controls.
      id = R.id.version;
      TextView versionCheck = (TextView) rootView.findViewById(id);
      if (versionCheck == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView version = (TextView) rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = R.id.switch_account;
      TextView switchAccount = (TextView) rootView.findViewById(id);
      if (switchAccount == null) {
        break missingId;
      }

      return new FragmentSettingBinding((LinearLayout) rootView, back, clearCache, protocolUser, protocolPrivacy, copy, qq, versionDetail, unregistered, versionCheck, version, switchAccount);
    }
    // Reached only through a break. The exception message gets the full resource name, such as
    // com.bravatro.xingfuyouyu:id/qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
