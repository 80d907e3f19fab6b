/*
 * Shows the user's invitation earnings and inviter, and routes taps to sharing, code entry, rules,
 * the mall page and earnings details. Each time the fragment becomes visible, it sets an
 * immersive, light status bar and fetches the cooperation data again. It then fills the money
 * texts, the no-friend hint and one of three inviter layouts. onInit registers this fragment as
 * the click listener for every tappable view, and onClick dispatches on the id of the tapped view.
 */
package com.bravatro.xingfuyouyu.game.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.ViewUtils;
import base.util.WindowUtils;
import app.base.core.util.StringUtils;

import app.analytics.AnalyticsEvents;
import app.home.deeplink.ShareUtils;
import app.home.deeplink.UrlHelper;
import app.net.api.ApprenticeApi;
import app.net.support.BaseObserver;
import app.runtime.ClickThrottle;
import lib.base.kit.util.ClipboardUtils;

import com.android.base.controller.ViewBindingFragment;
import com.bumptech.glide.Glide;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.databinding.FragmentInviteMoneyBinding;
import com.bravatro.xingfuyouyu.remote.model.VmProfitModel;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserNoActionBar;

public class FragmentInviteMoney extends ViewBindingFragment<FragmentInviteMoneyBinding> implements View.OnClickListener {

    public static FragmentInviteMoney newInstance() {
        return new FragmentInviteMoney();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        WindowUtils.immerse(getActivity());
        WindowUtils.setStatusBarLight(getActivity(), true);
        ApprenticeApi.getInstance().fetchCooperationData().subscribe(new BaseObserver<VmProfitModel>(disposables()) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(VmProfitModel model) {
                // Today's figure is the sum of both levels; for example, 1.5 at the first level
                // plus 0.5 at the second gives 2.0.
                float todayTotalMoney = model.getSecondLevelMoney() + model.getFirstLevelMoney();
                binding.friendCountText.setText(String.format("", model.getFriendCount()));
                binding.totalMoneyText.setText(String.format("", model.getTotalMoney()));
                binding.todayMoneyText.setText(String.format("", todayTotalMoney));
                binding.expectedMoneyText.setText(String.format("", model.getExpectedMoney()));
                binding.firstLevelMoneyText.setText(String.format("", model.getFirstLevelMoney()));
                binding.secondLevelMoneyText.setText(String.format("", model.getSecondLevelMoney()));
                // A friend count of zero or below shows all three no-friend views together.
                if (model.getFriendCount() <= 0)
                    ViewUtils.show(binding.noFriendViewFirst, binding.noFriendViewSecond, binding.noFriendViewThird);
                else
                    ViewUtils.hide(binding.noFriendViewFirst, binding.noFriendViewSecond, binding.noFriendViewThird);
                // Without an avatar URL the image view is left alone, so whatever it already
                // showed stays.
                if (!StringUtils.isEmpty(model.getInviterAvatar())) Glide.with(FragmentInviteMoney.this).load(model.getInviterAvatar()).into(binding.inviterAvatar);
                // There are three inviter states. A name shows the inviter block and hides the
                // fill-code link. With no inviter but canFillCode true, the title and container
                // show with the link in place of the name and avatar. Otherwise the whole block
                // and the link are hidden.
                if (!StringUtils.isEmpty(model.getInviterName())) {
                    binding.inviterName.setText(model.getInviterName());
                    binding.fillCodeLink.setVisibility(View.INVISIBLE);
                    setActionVisibility(View.VISIBLE);
                } else {
                    if (model.canFillCode()) {
                        binding.inviterTitle.setVisibility(View.VISIBLE);
                        binding.inviterContainer.setVisibility(View.VISIBLE);
                        binding.inviterName.setVisibility(View.GONE);
                        binding.inviterAvatar.setVisibility(View.GONE);
                        binding.fillCodeLink.setVisibility(View.VISIBLE);
                    } else {
                        setActionVisibility(View.GONE);
                        binding.fillCodeLink.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public FragmentInviteMoneyBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentInviteMoneyBinding.inflate(inflater, container, false);
    }

    /**
     * Applies one visibility to the title, container, name and avatar of the inviter block;
     * callers set the fill-code link separately.
     */
    public final void setActionVisibility(int visibility) {
        binding.inviterTitle.setVisibility(visibility);
        binding.inviterContainer.setVisibility(visibility);
        binding.inviterName.setVisibility(visibility);
        binding.inviterAvatar.setVisibility(visibility);
    }

    /**
     * Only wires up listeners and link underlines; data is loaded in onVisible, so it is refreshed
     * each time the page is shown again.
     */
    @Override
    public void onInit() {
        binding.backButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.fillCodeButton.setOnClickListener(this);
        binding.friendCountText.setOnClickListener(this);
        binding.rulesLink.setOnClickListener(this);
        binding.mallButton.setOnClickListener(this);
        binding.todayMoneyText.setOnClickListener(this);
        binding.totalMoneyText.setOnClickListener(this);
        binding.firstLevelMoneyText.setOnClickListener(this);
        binding.secondLevelMoneyText.setOnClickListener(this);
        binding.profitEntry.setOnClickListener(this);
        binding.profitHint.setOnClickListener(this);
        binding.profitLink.setOnClickListener(this);
        binding.profitMore.setOnClickListener(this);
        binding.expectedMoneyText.setOnClickListener(this);
        // setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG rather than adding it to the
        // current ones.
        binding.rulesLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.fillCodeLink.setOnClickListener(this);
        binding.fillCodeLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_invite_money;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while ClickThrottle.isWithinThreshold() returns true, and this check
        // guards every branch below.
        if (ClickThrottle.isWithinThreshold()) return;
        // An id with no matching case falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.backBtn: back(); break;
            case R.id.emptyInviteBtn:
            // Both ids open code entry with a no-op callback, so this fragment takes no action
            // through it.
            case R.id.shareCodeBtn: open(FillCodeFragment.newInstance(() -> {})); break;
            case R.id.shareBtn:
                // The user id goes to the clipboard before sharing starts on the wechat channel.
                ClipboardUtils.copy(App.userId());
                ShareUtils.share(this, "wechat"); break;
            case R.id.invateDetailTv: open(FragmentProfitDetail.newInstance()); break;
            case R.id.trainingTv:
                // The click is recorded through AnalyticsEvents before the mall page opens in the
                // browser without an action bar, at the inviteMall.html URL built on UrlHelper's
                // base.
                AnalyticsEvents.trackClick("", "");
                open(BrowserNoActionBar.newInstance(UrlHelper.buildUrlWithBase("inviteMall.html"))); break;
            case R.id.rulesBtn: open(FragmentRuler.newInstance()); break;
            case R.id.totalMoneyTv:
            case R.id.shareMoneyTv:
            case R.id.tomorrowMoneyTv:
            case R.id.todayMoneyTv:
            case R.id.todayMoneyHeaderLabelTv:
            case R.id.todayMoneyContentTv:
            case R.id.moneyDetailTv:
            // All these money-related ids, like invateDetailTv above, open the same profit detail
            // screen.
            case R.id.moneyRateDetailTv: open(FragmentProfitDetail.newInstance()); break;
            case R.id.invateFriendTv: open(FragmentFriends.newInstance()); break;
        }
    }
}
