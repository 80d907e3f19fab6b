/*
 * Wraps a ScrollView root; rootView is a public mutable field that nothing here sets, so callers
 * assign it before calling getRoot.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OverlayTipsExchangedBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
