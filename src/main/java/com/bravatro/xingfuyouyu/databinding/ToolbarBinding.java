/*
 * Wraps a ConstraintLayout root; rootView is a public mutable field with no constructor setting
 * it, so callers assign it before calling getRoot.
 */
package com.bravatro.xingfuyouyu.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
