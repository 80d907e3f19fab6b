/*
 * Binds the friends layout's back icon, tab strip and pager by id. inflate creates the view tree
 * and delegates to bind. bind resolves the three ids in order and builds the binding only when
 * each is present; the first absent id ends the search and is named in a NullPointerException.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.bravatro.xingfuyouyu.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Holds each required view of the friends page and its two tabs. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class FragmentFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFriendsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then using addView lets the parent size the root. Passing
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries the failing one out of the block. With
    // tab_layout absent, back_button is found, id becomes R.id.tab_layout, the break skips
    // view_pager, and the message names tab_layout.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The view at tab_layout must be a SlidingTabLayout and the one at view_pager a ViewPager2;
      // a different widget fails its cast with ClassCastException, not with the missing-view
      // message.
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FragmentFriendsBinding((LinearLayout) rootView, backButton, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
