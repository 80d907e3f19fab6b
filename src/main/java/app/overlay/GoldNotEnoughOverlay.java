/*
 * Shows a non-cancelable overlay that tells the user they lack gold (type 1) or salvage tools (any
 * other type), and reports outcomes to the caller through the callback as 0 or 1. The constructor
 * sets the fields and then calls showOverlay at once. showOverlay builds a ViewBindingOverlay from
 * this provider, and createBinding stores the inflated binding that the bind listener fills. With
 * FeatureGate off, a native ad loads into the card and the action button opens a rewarded video
 * through showNotEnoughDialog. With the gate on, the action button reports 0 straight away. The
 * dismiss listener reports 1, releases the ad and stops the rotation animation.
 */
package app.overlay;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.ViewUtils;
import app.base.core.util.FragmentUtils;
import base.common.ResultCallback;
import app.base.core.binding.ViewBindingProvider;
import app.ad.callback.RewardDialogCallback;
import app.ad.track.RewardTracker;
import app.home.AnimatorUtils;
import app.ad.loader.NativeAdLoader;
import app.ad.loader.VideoAdLoader;
import app.home.deeplink.FeatureGate;
import app.layout.ScreenDimens;
import app.runtime.ClickThrottle;
import app.runtime.EnvFlags;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.OverlayGoldNotEnoughBinding;

import java.util.Objects;

public class GoldNotEnoughOverlay implements ViewBindingProvider<OverlayGoldNotEnoughBinding> {
    /**
     * Passed as the second argument to NativeAdLoader.create; it stays an empty string unless a
     * caller changes it.
     */
    public String message = "";

    //1-金币不足；其他-打捞工具不足
    public int type;
    /**
     * Must be alive for anything to show, and must have an activity when showOverlay runs, or
     * requireNonNull throws.
     */
    public BaseFragment fragment;
    /**
     * Gets 0 when a video reward arrives or the gated action is tapped, and 1 when the video fails
     * or the overlay is dismissed.
     */
    public ResultCallback<Integer> callback;

    /**
     * Null before the overlay shows, after dismissOverlay, and for good if the fragment was not
     * alive.
     */
    public ViewBindingOverlay overlay;
    public OverlayGoldNotEnoughBinding binding;

    /**
     * Stays null when the gate is on, and is reset to null on dismissal after destroyAd.
     */
    public NativeAdLoader adHandle;
    public Animator animator;

    /**
     * All fields are assigned before showOverlay, because the listeners it registers read type and
     * callback.
     */
    public GoldNotEnoughOverlay(@NonNull BaseFragment fragment, int type, ResultCallback<Integer> callback) {
        this.fragment = fragment;
        this.callback = callback;
        this.type = type;
        showOverlay();
    }

    public static GoldNotEnoughOverlay create(@NonNull BaseFragment fragment, int type, ResultCallback<Integer> callback) {
        return new GoldNotEnoughOverlay(fragment, type, callback);
    }

    /**
     * Nulling the field makes a second call do nothing. For example, if a reward arrives after the
     * overlay was already closed, the overlay is not dismissed twice.
     */
    public final void dismissOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlayGoldNotEnoughBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The assignment inside the return keeps the field set, so the bind listener can use
        // binding.
        return binding = OverlayGoldNotEnoughBinding.inflate(inflater, parent, false);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void showOverlay() {
        // A dead fragment makes this return early: no overlay is shown and the callback never
        // fires.
        if (!FragmentUtils.isAlive(fragment)) return;
        final ViewBindingOverlay overlay = ViewBindingOverlay.of(this).setCancelable(false);
        overlay.setOnBindListener((boundOverlay, root) -> {
            // Only type 1 picks the gold assets and text; every other value picks the tool
            // variants on these four lines.
            binding.headerImage.setImageResource(type == 1 ? R.mipmap.ic_gold_small_not_enough : R.mipmap.ic_broken_not_enough);
            binding.tipText.setText(type == 1 ? "金币不足，看视频免费投放鱼苗" : "打捞工具不足");
            binding.notifyImage.setImageResource(type == 1 ? R.mipmap.ic_gold_not_enough_notify : R.mipmap.ic_tool_not_enough_notify);
            binding.actionImage.setImageResource(type == 1 ? R.mipmap.ic_get_tool : R.mipmap.ic_get_tool_one);

            animator = AnimatorUtils.startRotation(binding.lightImage);

            View.OnClickListener closeListener = v -> dismissOverlay();
            binding.closeImage.setOnClickListener(closeListener);
            binding.actionImage.setOnClickListener(v -> {
                // Taps that arrive within the throttle window are ignored, so one tap cannot start
                // two videos.
                if (ClickThrottle.isWithinThreshold()) return;
                if (FeatureGate.isEnabled()) {
                    callback.back(0);
                    return;
                }
                showNotEnoughDialog();
            });
            // The native ad loads only when the gate is off. With it on, adHandle stays null and
            // the resume and dismiss hooks skip it.
            if (!FeatureGate.isEnabled()) {
                NativeAdLoader loader = NativeAdLoader.create(fragment, message, 0, binding.adContainer.frame, EnvFlags.rewardId, ScreenDimens.CARD_WIDTH, ScreenDimens.CARD_HEIGHT);
                loader.setSuccessCallback(data -> ViewUtils.show(binding.panel));//广告返回后，显示出来
                loader.setFailCallback(error -> ViewUtils.hide(binding.panel));//广告加载失败时隐藏
                adHandle = loader.load();
            } else {
                // Replaces the notify image set a few lines above, whatever the type.
                binding.notifyImage.setImageResource(R.mipmap.ic_gold_notify);
            }
        });

        overlay.setOnShowListener(() -> {
            if (adHandle != null) adHandle.resumeAd();
        });
        overlay.setOnDismissListener(() -> {
            // This runs on every dismissal, so a reward path that already sent 0 is followed by 1.
            callback.back(1);
            if (adHandle != null) {
                adHandle.destroyAd();
                adHandle = null;
            }

            AnimatorUtils.cancelAll(animator);
        });
        // The overlay is stored only after show, so dismissOverlay called before this line does
        // nothing.
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        this.overlay = overlay;
    }

    /**
     * A reward tracks the event, reports 0 and closes the overlay. A video failure reports 1 and
     * closes it.
     */
    public final void showNotEnoughDialog() {
        final RewardDialogCallback rewardCallback = new RewardDialogCallback() {
            @Override
            public void onReward() {
                RewardTracker.track();
                callback.back(0);
                dismissOverlay();
            }
        };

        //视频奖励
        VideoAdLoader loader = VideoAdLoader.create(fragment, type == 1 ? "金币不足" : "打捞工具不足", 0,
                rewardCallback, EnvFlags.bannerId);
        loader.setFailCallback(error -> {
            callback.back(1);
            dismissOverlay();
        });
        loader.show();
    }
}
