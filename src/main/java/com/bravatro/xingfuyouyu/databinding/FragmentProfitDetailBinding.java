/*
 * Binds the profit detail layout: a back icon, an empty-state image and text, a pull-to-refresh
 * layout and its list. inflate makes the view tree and hands it to bind. bind finds each id in
 * order and either returns the binding with every view set or throws a NullPointerException that
 * names the first id it could not find. getRoot returns the LinearLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bravatro.xingfuyouyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds each required view of the profit detail list. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class FragmentProfitDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentProfitDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the parent supply layout params;
    // with attachToParent true a null parent throws.
    View root = inflater.inflate(R.layout.fragment_profit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfitDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so a break leaves the failing id behind for the message.
    // If refresh_layout is absent, the back icon and both empty-state views are found, id is
    // R.id.refresh_layout at the break, and recycler_view is never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The view at this id must be a SmartRefreshLayout, and the one at recycler_view a
      // RecyclerView; any other type throws ClassCastException at its cast.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The root must be a LinearLayout
      // for this cast.
      return new FragmentProfitDetailBinding((LinearLayout) rootView, ivBack, ivEmpty, tvEmpty, refreshLayout, recyclerView);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
