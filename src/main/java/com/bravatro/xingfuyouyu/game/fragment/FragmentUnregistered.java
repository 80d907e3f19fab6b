/*
 * Shows the fragment_unregistered screen with two actions wired in onInit: a back button, and a
 * text view that copies the code from App.office.getQqCode() to the clipboard and then shows a
 * confirmation toast.
 */
package com.bravatro.xingfuyouyu.game.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.base.kit.util.ClipboardUtils;
import app.base.core.helper.ToastUtil;

import com.android.base.controller.ViewBindingFragment;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.databinding.FragmentUnregisteredBinding;

import app.runtime.ClickThrottle;

public class FragmentUnregistered extends ViewBindingFragment<FragmentUnregisteredBinding> {
    @NonNull
    @Override
    public FragmentUnregisteredBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentUnregisteredBinding.inflate(inflater, container, false);
    }

    @Override
    public void onInit() {
        binding.ivBack.setOnClickListener(back -> {
            // Clicks that ClickThrottle reports as within its threshold are dropped, so rapid taps
            // do not call back() repeatedly.
            if (ClickThrottle.isWithinThreshold()) return;
            back();
        });
        binding.tvCopyQq.setOnClickListener(qq -> {
            ClipboardUtils.copy(App.office.getQqCode());
            ToastUtil.show("官方QQ号已复制");
        });
    }

    public static FragmentUnregistered newInstance() {
        return new FragmentUnregistered();
    }
}
