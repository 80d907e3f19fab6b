/*
 * Hosts a two-tab pager of friend lists with a back button, creating each page's fragment on
 * demand and taking the tab labels from titles.
 */
package com.bravatro.xingfuyouyu.game.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.android.base.controller.ViewBindingFragment;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.FragmentFriendsBinding;

public class FragmentFriends extends ViewBindingFragment<FragmentFriendsBinding> {

    /**
     * Its length sets both the pager's page count and the tab labels, so adding a title adds a
     * page.
     */
    public String[] titles = {"", ""};

    public static FragmentFriends newInstance() {
        return new FragmentFriends();
    }

    @Override
    public void onVisible() {
        super.onVisible();

    }

    @Override
    public void onInit() {
        binding.backButton.setOnClickListener(v -> back()); // back
        // FragmentStateAdapter ties the page fragments to this fragment's lifecycle and creates
        // them as pages are needed.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            // With two titles, only position 0 reaches the else branch, so FragmentFriendFirst
            // always receives 1; a third page at position 2 would pass 0.
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 1 lists disciples; other pages use the first-level list
                if (position == 1) return FragmentFriendSecond.newInstance();
                else return FragmentFriendFirst.newInstance(position == 0 ? 1 : 0);
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
        binding.tabLayout.setViewPager(binding.viewPager, titles);
    }

    @NonNull
    @Override
    public FragmentFriendsBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentFriendsBinding.inflate(inflater, container, false);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_friends;
    }
}
