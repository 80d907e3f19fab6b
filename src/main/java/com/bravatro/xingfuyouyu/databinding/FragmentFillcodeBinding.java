/*
 * Binds the invite-code layout's close icon, code field and submit button by id. inflate hands the
 * new root to bind. bind looks the views up in order and returns a binding only when all three
 * exist; otherwise it throws an exception that names the missing one.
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
 * Holds each required view of the invite-code page. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class FragmentFillcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView btnSubmit;

  private FragmentFillcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull EditText etCode, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.etCode = etCode;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so the parent only lends its layout
    // params. attachToParent true needs a real parent.
    View root = inflater.inflate(R.layout.fragment_fillcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillcodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns the first failed lookup into a jump to the throw, and id still names
    // that view. If et_code is missing, the break comes with id set to R.id.et_code, so btn_submit
    // is never searched and the message names et_code.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.et_code;
      // The cast needs an EditText, or at least a subclass of it, at this id; any other widget
      // throws ClassCastException.
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = (TextView) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Every lookup succeeded here. The root must be a LinearLayout for this cast to pass.
      return new FragmentFillcodeBinding((LinearLayout) rootView, ivClose, etCode, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
