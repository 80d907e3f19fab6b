package com.bravatro.xingfuyouyu.game.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.runtime.ClickThrottle;
import app.home.deeplink.UrlHelper;
import app.framework.base.info.AppInfo;

import com.android.base.controller.ViewBindingFragment;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.FragmentAboutBinding;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserManor;

/**
 * 关于我们
 */
public class AboutFragment extends ViewBindingFragment<FragmentAboutBinding> implements View.OnClickListener {
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    @NonNull
    public FragmentAboutBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentAboutBinding.inflate(inflater, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onInit() {

        // Puts the app name from AppInfo on the first line and the rights notice on the second.
        binding.tvCopyright.setText(AppInfo.get().getAppName() + "\n@All Rights Reserved.");
        // The version shown is this fixed string; it is not read from the installed package.
        binding.tvVersion.setText("版本号v1.0.0");

        binding.ivClose.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.tvUserAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Returning early on rapid repeat taps keeps one burst of taps from opening the same page
        // twice.
        if (ClickThrottle.isWithinThreshold()) {
            return;
        }

        // Ids that match none of the branches below are ignored.
        int id = view.getId();

        if (id == R.id.iv_close) {
            close();
        } else if (id == R.id.tv_user_agreement) {
            // Each link builds its address from a page name through UrlHelper and opens it in a
            // fresh BrowserManor, so adding a page only needs another branch like this one.
            String tarUrl = UrlHelper.buildUrlWithBase("agreement.html");
            open(BrowserManor.newInstance(tarUrl));

        } else if (id == R.id.tv_privacy) {
            String tarUrl = UrlHelper.buildUrlWithBase("privacy.html");
            open(BrowserManor.newInstance(tarUrl));
        }
    }
}
