/*
 * Shows the signed-in user's profile and routes its taps. onInit wires click listeners, captures
 * the ad host views and, when FeatureGate is on, sets up a persisted visitor name. Each onVisible
 * fetches account info through UserApi, which fills the invite button, QQ code, avatar and
 * nickname. When FeatureGate is off, onVisible also loads a native ad into the captured host.
 * popup is the one live ad loader; it is replaced on each show and destroyed with the view.
 */
package com.bravatro.xingfuyouyu.game.fragment;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.loader.NativeAdLoader;
import app.runtime.EnvFlags;
import app.home.deeplink.FeatureGate;
import app.home.deeplink.H5ResourceCache;
import lib.app.kit.helper.common.ImageLoader;
import app.home.deeplink.ShareUtils;
import app.analytics.AnalyticsEvents;
import app.net.api.UserApi;
import app.net.support.BaseObserver;

import app.framework.base.info.AppInfo;
import lib.base.kit.image.CacheManager;
import lib.base.kit.image.RoundedCorners;
import lib.base.kit.storage.CacheCleaner;
import app.base.core.util.StringUtils;
import base.util.WindowUtils;
import lib.base.kit.util.ClipboardUtils;
import lib.base.kit.util.Task;
import lib.base.kit.util.ThreadUtils;
import app.base.core.helper.ToastUtil;
import base.util.ViewUtils;
import lib.base.kit.util.file.CacheConfig;

import com.android.base.application.BaseApp;
import com.android.base.controller.ViewBindingFragment;
import com.android.base.helper.Pref;
import com.android.base.net.exception.ApiException;
import com.bumptech.glide.request.RequestOptions;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.application.User;
import com.bravatro.xingfuyouyu.controller.user.Login;
import com.bravatro.xingfuyouyu.databinding.HomeProfileBinding;
import com.bravatro.xingfuyouyu.game.model.VmAccountInfo;

import java.io.File;
import java.util.Random;

public class HomeProfile extends ViewBindingFragment<HomeProfileBinding> implements View.OnClickListener {
    /**
     * Current ad loader; kept so the next showPopup or onDestroyView can destroy it before it is
     * dropped.
     */
    public NativeAdLoader popup;
    /**
     * Ad host frame and its surrounding card, both assigned in onInit; showPopup passes the frame
     * to the loader and hides or shows them from its callbacks, so it needs onInit to have run
     * first.
     */
    public ViewGroup popupContainer;
    public ViewGroup cardView;
    /**
     * Persisted visitor name, set only in onInit when FeatureGate is enabled; loadAccountInfo uses
     * it as the nickname for anonymous users in that mode.
     */
    public String visitorName;

    public static HomeProfile newInstance() {
        return new HomeProfile();
    }

    @Override
    public int layoutId() {
        return R.layout.home_profile;
    }

    @NonNull
    @Override
    public HomeProfileBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return HomeProfileBinding.inflate(inflater, container, false);
    }

    /**
     * Requests account info and pushes the result into both the views and the shared User; the
     * subscription is tied to the fragment's disposables.
     */
    public final void loadAccountInfo() {
        UserApi.getInstance().fetchAccountInfo().subscribe(new BaseObserver<VmAccountInfo>(disposables) {
            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                binding.loading.setVisibility(View.GONE);
                onRefreshDone();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(VmAccountInfo vmAccountInfo) {
                binding.loading.setVisibility(View.GONE);
                // The server's showInvite flag decides whether the invite button is visible on
                // every refresh.
                if (vmAccountInfo.userData.showInvite)
                    binding.inviteShow.setVisibility(View.VISIBLE);
                else binding.inviteShow.setVisibility(View.GONE);

                App.office.setQqCode(vmAccountInfo.userData.qQCode);

                User user = App.user();
                user.setPhotoUrl(vmAccountInfo.userData.photoUrl);
                user.setAvatarFrameView(binding.avatarFrame);

                // With FeatureGate on, anonymous users get visitorName and others the server
                // nickname; with it off, a user with no token gets an empty name and others the
                // server nickname.
                user.setNickName(FeatureGate.isEnabled() ? (App.isAnonymous() ? visitorName : vmAccountInfo.userData.nickName) : (StringUtils.isEmpty(App.user().getToken()) ? "" : vmAccountInfo.userData.nickName));
                user.setNickNameView(binding.nickName);

                // Avatar is drawn with 48-pixel rounded corners and no fade animation.
                ImageLoader.load(HomeProfile.this, vmAccountInfo.userData.photoUrl)
                        .apply(new RequestOptions().transform(new RoundedCorners(48)).dontAnimate())
                        .into(binding.avatar);

                onRefreshDone();
            }
        });
    }

    public final void onRefreshDone() {
    }

    /**
     * Any previous loader is destroyed before a new one is made, so repeated visits keep one ad
     * alive. Width is screen width in dp minus 74, height 0.703 of it truncated: a 360 dp screen
     * gives 286 wide and 201 high.
     */
    public final void showPopup() {
        if (this.popup != null) this.popup.destroyAd();
        int width = ViewUtils.pxToDp(BaseApp.instance().getResources(), ViewUtils.getScreenWidth()) - 74;
        NativeAdLoader popup = NativeAdLoader.create(this, "", 0, popupContainer,
                EnvFlags.feedId, width, (int) (width * 0.703f));
        // A failed load hides both the ad frame and the card; a successful one shows the card.
        popup.setFailCallback(tag -> ViewUtils.hide(popupContainer, cardView));
        popup.setSuccessCallback(tag -> ViewUtils.show(cardView));
        popup.load();
        this.popup = popup;
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Account info is refetched on every visibility change, not just the first.
        loadAccountInfo();
        if (!FeatureGate.isEnabled()) showPopup();

        WindowUtils.immerse(getActivity());
        WindowUtils.setStatusBarLight(getActivity(), true);

        onRefreshDone();
    }

    @Override
    public void onClick(View view) {
        // Each login-gated case opens the home login screen instead of acting when the user lacks
        // a token or is anonymous.
        switch (view.getId()) {
            case R.id.nick_name:
                if (App.isAnonymous()) open(Login.newLoginForHome());
                break;

            case R.id.avatar_frame:
                if (TextUtils.isEmpty(App.user().getToken())) open(Login.newLoginForHome());
                break;

            case R.id.invite_show:
                if (TextUtils.isEmpty(App.user().getToken())) {
                    open(Login.newLoginForHome());
                } else {
                    // With a token, the user id is copied as the invite code, then the share flow
                    // is started for the "wechat" channel.
                    ClipboardUtils.copy(App.userId());
                    ToastUtil.show("已复制我的邀请码");
                    ShareUtils.share(this, "wechat");
                }
                break;

            case R.id.fill_code:
                open(FillCodeFragment.newInstance(() -> {}));
                break;

            case R.id.copy:
                ClipboardUtils.copy(App.userId());
                ToastUtil.show("已复制我的邀请码");
                break;

            case R.id.my_service:
                ClipboardUtils.copy(App.office.getQqCode());
                ToastUtil.show("官方QQ号已复制");
                break;

            case R.id.setting:
                open(SettingFragment.newInstance());
                break;

            case R.id.profile_back:
                close();
                break;

            case R.id.clear_cache:
                clearCache();
                break;
        }
    }

    /**
     * Clears image caches, the external cache directory, app storage caches and the H5 resource
     * cache. The directory deletion is passed as a Task to ThreadUtils.execute rather than run
     * inline, so it may not have finished when the toast shows.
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

        AnalyticsEvents.trackClick("", "");
    }

    @Override
    public void onDestroyView() {
        // The ad is released before super tears down the view that holds its container.
        if (popup != null) {
            popup.destroyAd();
        }
        super.onDestroyView();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onInit() {
        AnalyticsEvents.trackPageView("");

        binding.userHeader.setOnClickListener(this);
        binding.avatar.setOnClickListener(this);
        // With FeatureGate off, the nickname is tappable; with it on, the ad card is hidden and
        // the nickname shows the visitor name instead.
        if (!FeatureGate.isEnabled()) binding.nickName.setOnClickListener(this);
        else {
            binding.feedCard.setVisibility(View.GONE);
            // The stored VISITOR value is reused when present; only when it is empty is a new one
            // built from a random 42300 to 42399 (nextInt(100) plus 42300) and saved, so later
            // launches keep the same name.
            if (StringUtils.isEmpty(visitorName = Pref.getString("VISITOR", ""))) {
                visitorName = String.format("", new Random().nextInt(100) + 42300);
                Pref.edit().putString("VISITOR", visitorName).apply();
            }
            binding.nickName.setText(visitorName);
        }

        binding.copyCode.setOnClickListener(this);
        binding.fillCode.setOnClickListener(this);
        binding.inviteShow.setOnClickListener(this);
        binding.setting.setOnClickListener(this);

        popupContainer = binding.adHost.frame;
        cardView = binding.feedCard;
    }
}
