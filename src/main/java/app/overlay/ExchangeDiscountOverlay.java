/*
 * Shows a non-cancelable dialog listing an exchange amount, the current friend count and a
 * withdrawal fee percentage, followed by how many valid invites waive the fee. The constructor
 * copies the values into fields and displays the dialog immediately, and the bind listener renders
 * them as one styled text. The share button hands the fragment to ShareUtils with the "wechat"
 * target, the invite button calls onShareClicked, and the close button dismisses.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.core.binding.ViewBindingProvider;
import app.base.core.util.FragmentUtils;
import base.common.ResultCallback;
import app.home.deeplink.ShareUtils;
import app.runtime.ClickThrottle;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.databinding.OverlayExchangeDiscountBinding;
import com.bravatro.xingfuyouyu.game.utils.SpanUtils;

import java.util.Objects;

/**
 * 兑换折扣
 */
public class ExchangeDiscountOverlay implements ViewBindingProvider<OverlayExchangeDiscountBinding> {
    public OverlayExchangeDiscountBinding binding;

    public BaseFragment fragment;

    public int friendCount;
    public int inviteCount;

    // 金额
    public int discount;
    // 提现手续费百分比
    public int feeRate;

    public String label = "";

    public ViewBindingOverlay overlay;

    public ExchangeDiscountOverlay(@NonNull BaseFragment fragment,
                                   int discount,
                                   int friendCount,
                                   int feeRate,
                                   int inviteCount,
                                   ResultCallback<Integer> callback) {
        this.fragment = fragment;
        this.friendCount = friendCount;
        this.discount = discount;
        this.feeRate = feeRate;
        this.inviteCount = inviteCount;
        // The fields are set before this call because the bind listener reads them when the dialog
        // binds.
        show();
    }

    public static ExchangeDiscountOverlay create(@NonNull BaseFragment fragment,
                                                 int discount,
                                                 int friendCount,
                                                 int feeRate,
                                                 int inviteCount,
                                                 ResultCallback<Integer> callback) {
        return new ExchangeDiscountOverlay(fragment, discount, friendCount, feeRate, inviteCount, callback);
    }

    /**
     * Dismisses and clears the field so a second call does nothing.
     */
    public final void dismissOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlayExchangeDiscountBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Assigns the field that the bind listener uses for tvContent and the three buttons.
        return binding = OverlayExchangeDiscountBinding.inflate(inflater, parent, false);
    }

    @SuppressLint({"DefaultLocale"})
    public void show() {
        // A fragment that is no longer alive gets no dialog, and overlay stays null.
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }

        ViewBindingOverlay overlay = ViewBindingOverlay.of(this)
                .setCancelable(false);
        overlay.setOnBindListener((boundOverlay, root) -> {
            int color = Color.parseColor("#FF323232");
            int colorRed = Color.parseColor("#FFE42C2C");

            // Labels are dark gray at size 16 and values red at size 20, each value ending in a
            // newline so every label and value pair sits on its own line. Example: discount 10,
            // friendCount 2, feeRate 5 and inviteCount 3 give lines ending in 10元, 2人 and 5%, then
            // the invite note with 3 filled in by String.format.
            SpanUtils.with(binding.tvContent)
                    .append("兑换金额：").setForegroundColor(color).setFontSize(16, true)
                    .append(discount + "元\n").setForegroundColor(colorRed).setFontSize(20, true)
                    .append("当前好友：").setForegroundColor(color).setFontSize(16, true)
                    .append(friendCount + "人\n").setForegroundColor(colorRed).setFontSize(20, true)
                    .append("提现手续费：").setForegroundColor(color).setFontSize(16, true)
                    .append(feeRate + "%\n").setForegroundColor(colorRed).setFontSize(20, true)
                    .append(String.format("*邀请%d个有效好友可免除手续费", inviteCount))
                    .setForegroundColor(colorRed)
                    .setFontSize(16, true)
                    .create();

            View.OnClickListener onClickListener = v -> dismissOverlay();
            binding.btnClose.setOnClickListener(onClickListener);
            binding.btnShare.setOnClickListener(v -> {
                // Taps inside the ClickThrottle threshold return early, so a quick double tap
                // shares only once.
                if (ClickThrottle.isWithinThreshold()) return;
                ShareUtils.share(fragment, "wechat");
            });
            binding.btnInvite.setOnClickListener(v -> {
                if (ClickThrottle.isWithinThreshold()) return;
                onShareClicked();
            });
        });
        overlay.setOnShowListener(() -> {
        });
        overlay.setOnDismissListener(() -> {
        });
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        this.overlay = overlay;
    }

    public final void onShareClicked() {
    }
}
