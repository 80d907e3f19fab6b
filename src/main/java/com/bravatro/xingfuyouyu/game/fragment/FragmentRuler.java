/*
 * Displays the fragment_ruler layout through view binding; onInit wires the ivBack button to
 * back(), and the fragment holds no state and has no other behaviour. newInstance takes no
 * arguments.
 */
package com.bravatro.xingfuyouyu.game.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.base.controller.ViewBindingFragment;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.FragmentRulerBinding;

public class FragmentRuler extends ViewBindingFragment<FragmentRulerBinding> {

    public static FragmentRuler newInstance() {
        return new FragmentRuler();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_ruler;
    }

    @NonNull
    @Override
    public FragmentRulerBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRulerBinding.inflate(inflater, container, false);
    }

    @Override
    public void onInit() {
        binding.ivBack.setOnClickListener(back -> back());
    }
}
