/*
 * Binds the overlay_fill_address layout, a LinearLayout root with a close ImageView, six EditText
 * fields for name, phone, province, city, county and detail, and a submit TextView. bind looks up
 * the eight views in that fixed order and constructs the binding only when every one is present.
 * inflate inflates detached, optionally attaches to parent and hands off to bind. The binding only
 * holds references, so reading or checking the entered text is left to callers.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravatro.xingfuyouyu.R;

/**
 * Holds each required view of the address form overlay. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class OverlayFillAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etProvince;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCounty;

  @NonNull
  public final EditText etDetail;

  /**
   * Typed as TextView, not Button, so bind casts the btn_submit view to TextView.
   */
  @NonNull
  public final TextView btnSubmit;

  private OverlayFillAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull EditText etName, @NonNull EditText etPhone, @NonNull EditText etProvince, @NonNull EditText etCity, @NonNull EditText etCounty, @NonNull EditText etDetail, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etProvince = etProvince;
    this.etCity = etCity;
    this.etCounty = etCounty;
    this.etDetail = etDetail;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayFillAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind. The addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.overlay_fill_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayFillAddressBinding bind(@NonNull View rootView) {
    int id;
    // The lookups form one chain of breaks, so if et_phone and et_city are both missing, only
    // et_phone reaches the message.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.et_name;
      // Each of these lookups casts to EditText, so if the layout binds this ID to a plain
      // TextView, the lookup raises ClassCastException instead of the missing-view error.
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_province;
      EditText etProvince = (EditText) rootView.findViewById(id);
      if (etProvince == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = (EditText) rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_county;
      EditText etCounty = (EditText) rootView.findViewById(id);
      if (etCounty == null) {
        break missingId;
      }

      id = R.id.et_detail;
      EditText etDetail = (EditText) rootView.findViewById(id);
      if (etDetail == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = (TextView) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded, and the root is cast to LinearLayout
      // without a check.
      return new OverlayFillAddressBinding((LinearLayout) rootView, btnClose, etName, etPhone, etProvince, etCity, etCounty, etDetail, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
