/*
 * Settings screen reached from the profile. onInit binds listeners and fills the version and QQ
 * labels, and onVisible shows the switch-account entry only for non-anonymous users. Taps pass
 * through ClickThrottle and then open agreement pages, about, unregister or login screens, or run
 * a version check, cache clear or account switch.
 */
package com.bravatro.xingfuyouyu.game.fragment;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.runtime.ClickThrottle;
import app.home.deeplink.H5ResourceCache;
import app.home.deeplink.UrlHelper;
import app.analytics.AnalyticsEvents;
import app.net.api.UserApi;
import app.net.support.BaseObserver;
import lib.app.kit.ui.dialog.account.SwitchAccountDialog;

import lib.base.kit.util.ClipboardUtils;
import lib.base.kit.util.Task;
import lib.base.kit.util.ThreadUtils;
import app.base.core.helper.ToastUtil;
import base.util.ViewUtils;
import lib.base.kit.util.file.CacheConfig;
import lib.base.kit.storage.CacheCleaner;
import lib.base.kit.image.CacheManager;

import com.android.base.application.BaseApp;
import com.android.base.controller.ViewBindingFragment;
import com.bytedance.embedapplog.AppLog;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.controller.MainActivity;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.databinding.FragmentSettingBinding;
import com.bravatro.xingfuyouyu.remote.model.VmCheckVersion;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserManor;

import java.io.File;

public class SettingFragment extends ViewBindingFragment<FragmentSettingBinding> implements View.OnClickListener {

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @NonNull
    @Override
    public FragmentSettingBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentSettingBinding.inflate(inflater, container, false);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Re-evaluated on each visibility change, so the entry appears once a user signs in and
        // returns here.
        if (!App.isAnonymous()) ViewUtils.show(binding.switchAccount);
        else ViewUtils.hide(binding.switchAccount);
    }

    @Override
    public void onClick(View view) {
        // Taps inside the throttle window are dropped before dispatch, so quick repeats cannot
        // open a screen twice.
        if (ClickThrottle.isWithinThreshold()) return;
        switch (view.getId()) {
            case R.id.clear_cache:
                clearCache();
                break;

            case R.id.protocol_user:
                // Agreement and privacy pages are relative paths resolved against UrlHelper's base
                // URL and shown in BrowserManor.
                open(BrowserManor.newInstance(UrlHelper.buildUrlWithBase("agreement.html")));
                AnalyticsEvents.trackClick("", "");
                break;

            case R.id.protocol_privacy:
                open(BrowserManor.newInstance(UrlHelper.buildUrlWithBase("privacy.html")));
                AnalyticsEvents.trackClick("", "");
                break;

            case R.id.my_service:
                ClipboardUtils.copy(App.office.getQqCode());
                ToastUtil.show("官方QQ号已复制");
                break;

            case R.id.version_detail:
                open(AboutFragment.newInstance());
                break;

            case R.id.unregistered:
                open(FragmentUnregistered.newInstance());
                break;

            case R.id.version:
                checkVersion();
                break;

            case R.id.switch_account:
                switchAccount();
                break;

            case R.id.back:
                close();
                break;
        }
    }

    /**
     * Anonymous users go straight to login. Others get a confirmation dialog whose callback logs
     * out, clears the AppLog user id, empties the navigator stack and opens a fresh login screen.
     * The click is tracked in both branches, whatever the dialog's outcome.
     */
    public final void switchAccount() {
        if (App.isAnonymous()) open(Login.newLoginForHome());
        else SwitchAccountDialog.show(this, () -> {
            App.logout();
            AppLog.setUserUniqueID(null);

            navigator().clear();
            open(Login.newLogin(false));
        });
        AnalyticsEvents.trackClick("", "");
    }

    /**
     * Same cache clearing as the profile screen, with the directory deletion handed to
     * ThreadUtils.execute, but without the analytics event.
     */
    public final void clearCache() {
        CacheManager.getInstance().clear();

        ThreadUtils.execute(new Task() {
            @Override
            public void run() {
                CacheManager.getInstance().delete(
                        Environment.getExternalStorageDirectory() + File.separator + CacheConfig.cacheDirName, false);
            }
        });
        CacheCleaner.clean(BaseApp.instance().getApplicationContext(), false);

        H5ResourceCache.getInstance().clearAll();
        H5ResourceCache.getInstance().clearCache();

        ToastUtil.show("");
    }

    /**
     * Only success is overridden here; errors get BaseObserver's default handling. A force value
     * of -1 means no update and shows a toast; any other value binds to the host and shows the
     * update prompt, and the cast needs the host activity to be MainActivity.
     */
    public final void checkVersion() {
        UserApi.getInstance().fetchVersion().subscribe(new BaseObserver<VmCheckVersion>(disposables) {
            @Override
            public void onSuccess(VmCheckVersion vmCheckVersion) {
                if (vmCheckVersion.force == -1) ToastUtil.show("已经是最新版本！");
                else {
                    vmCheckVersion.bind(((MainActivity) hostActivity()));
                    vmCheckVersion.showUpdate((MainActivity) hostActivity());
                }
            }
        });
    }

    @Override
    public void onInit() {
        binding.clearCache.setOnClickListener(this);
        binding.protocolUser.setOnClickListener(this);
        binding.protocolPrivacy.setOnClickListener(this);
        binding.copy.setOnClickListener(this);
        binding.versionDetail.setOnClickListener(this);
        binding.unregistered.setOnClickListener(this);
        binding.versionCheck.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        binding.switchAccount.setOnClickListener(this);

        // The version label is a fixed string, not read from package info.
        binding.version.setText("1.0.0");
        // The QQ label uses the code last stored in App.office, which the profile screen sets from
        // account info.
        binding.qq.setText(String.format("", App.office.getQqCode()));
    }
}
