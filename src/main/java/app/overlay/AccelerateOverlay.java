/*
 * Shows a non-cancelable boost dialog over a live fragment and turns a tap on its use button into
 * one of two server calls, reporting the outcome through the ResultCallback. When FeatureGate is
 * enabled the call runs at once; otherwise a native ad fills the card and the tap first opens a
 * reward video, whose reward triggers the same call. boostLeft picks the icon, the video title and
 * which call runs: above zero it uses the item by productId, otherwise it boosts all production.
 * The binding, animator and ad handle are fields set while binding and released by the dismiss
 * listener.
 */
package app.overlay;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.core.binding.ViewBindingProvider;
import base.util.ViewUtils;
import app.base.core.util.FragmentUtils;
import base.common.ResultCallback;
import app.ad.callback.RewardDialogCallback;
import app.ad.loader.NativeAdLoader;
import app.ad.loader.VideoAdLoader;
import app.ad.track.RewardTracker;
import app.home.AnimatorUtils;
import app.net.api.FishApi;
import app.net.support.BaseObserver;
import app.home.deeplink.FeatureGate;
import app.layout.ScreenDimens;
import app.runtime.ClickThrottle;
import app.runtime.EnvFlags;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.OverlayAccelerateBinding;
import com.bravatro.xingfuyouyu.game.utils.SpanUtils;

import java.util.Objects;

/**
 * 加速
 */
public class AccelerateOverlay implements ViewBindingProvider<OverlayAccelerateBinding> {

    public BaseFragment fragment;

    public int remainingTimes; // 剩余次数
    public int boostLeft;
    public int minutesSaved;// 节约的时间长

    public int productId;

    public String message = "";

    public ResultCallback<Integer> callback;

    public OverlayAccelerateBinding binding;

    public NativeAdLoader adHandle;
    public Animator animator;
    public ViewBindingOverlay overlay;

    public AccelerateOverlay(@NonNull BaseFragment fragment, int remainingTimes, int minutesSaved, int boostLeft, int productId, ResultCallback<Integer> callback) {
        this.fragment = fragment;
        this.boostLeft = boostLeft;
        this.remainingTimes = remainingTimes;
        // Stored as the quotient of an integer division by 60, truncated toward zero: 150 becomes
        // 2 and 59 becomes 0, and that number is what the description text shows.
        this.minutesSaved = minutesSaved / 60;
        this.productId = productId;
        this.callback = callback;
        // Construction displays the dialog, so create() and the constructor both show it, and
        // every field above must be assigned before this call because the bind listener reads
        // them.
        show();
    }

    public static AccelerateOverlay create(@NonNull BaseFragment fragment,
                                           int remainingTimes,
                                           int minutesSaved,
                                           int boostLeft,
                                           int productId,
                                           ResultCallback<Integer> callback) {
        return new AccelerateOverlay(fragment, remainingTimes, minutesSaved, boostLeft, productId, callback);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void show() {
        // For a fragment that is not alive nothing is shown, overlay stays null so closeOverlay
        // does nothing, and the callback is never called.
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }

        ViewBindingOverlay overlay = ViewBindingOverlay.of(this)
                .setCancelable(false);
        // binding is not passed in; it is the field createBinding assigned, so this listener
        // relies on the layout having been inflated through createBinding first.
        overlay.setOnBindListener((boundOverlay, root) -> {

            binding.tvDesc.setText(String.format("所有鱼生产时间减少%d分钟", minutesSaved));
            binding.ivIcon.setImageResource(boostLeft > 0 ? R.drawable.overlay_accelerate_item : R.drawable.overlay_accelerate_speed);
            SpanUtils.with(binding.tvRemaining)
                    .append("今日剩余次数：")
                    .append(String.valueOf(remainingTimes)).setForegroundColor(Color.parseColor("#FF00FEFC"))
                    .append("次")
                    .create();

            animator = AnimatorUtils.startRotation(binding.ivAnim);

            View.OnClickListener onClickListener = v -> closeOverlay();
            binding.btnClose.setOnClickListener(onClickListener);
            binding.btnUse.setOnClickListener(v -> {
                if (ClickThrottle.isWithinThreshold()) return;

                // Example: gate enabled and boostLeft 2 calls usePropertyById directly, gate
                // enabled and boostLeft 0 calls useSpeedItem, and gate disabled routes through the
                // reward video whatever boostLeft is.
                if (FeatureGate.isEnabled()) {
                    if (boostLeft > 0) {
                        usePropertyById();
                    } else {
                        useSpeedItem();
                    }
                } else {
                    showFailureDialog();
                }
            });

            // The native ad only loads when the gate is off; its wrapper appears on load success
            // and hides on failure, and the handle is kept so the show and dismiss listeners can
            // resume and destroy it.
            if (!FeatureGate.isEnabled()) {
                NativeAdLoader loader = NativeAdLoader.create(
                        fragment,
                        message,
                        0,
                        binding.layoutAd.frame,
                        EnvFlags.rewardId,
                        ScreenDimens.CARD_WIDTH,
                        ScreenDimens.CARD_HEIGHT);
                loader.setSuccessCallback(data -> ViewUtils.show(binding.adWrapper));
                loader.setFailCallback(v -> ViewUtils.hide(binding.adWrapper));
                adHandle = loader.load();
            } else {
                binding.btnUse.setImageResource(R.drawable.btn_use);
            }
        });
        overlay.setOnShowListener(() -> {
            if (adHandle != null) {
                adHandle.resumeAd();
            }
        });
        overlay.setOnDismissListener(() -> {
            // Reports 1 on each dismissal, whether it came from the close button or from
            // closeOverlay after a use call.
            callback.back(1);

            if (adHandle != null) {
                adHandle.destroyAd();
                adHandle = null;
            }

            AnimatorUtils.cancelAll(animator);
        });
        // requireNonNull throws if the fragment has lost its activity after the isAlive check.
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        // The local variable above shadows this field; the field is what closeOverlay later
        // dismisses.
        this.overlay = overlay;
    }

    /**
     * Dismisses and clears the field, so calls from the buttons and network callbacks after the
     * first do nothing.
     */
    public final void closeOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    /**
     * Opens a reward video titled according to boostLeft; reaching the reward calls
     * RewardTracker.track() and then runs the same use call the gated path would.
     */
    public final void showFailureDialog() {
        VideoAdLoader loader = VideoAdLoader.create(fragment,
                boostLeft > 0 ? "加速剂不足" : "全体加速",
                0,
                new RewardDialogCallback() {
                    @Override
                    public void onReward() {
                        RewardTracker.track();
                        if (boostLeft > 0) {
                            usePropertyById();
                        } else {
                            useSpeedItem();
                        }
                    }
                },
                EnvFlags.bannerId);
        // When no video loads, 1 is reported and the overlay closes, whose dismiss listener then
        // reports 1 again.
        loader.setFailCallback(result -> {
            callback.back(1);
            closeOverlay();
        });
        loader.show();
    }

    /**
     * 全体加速
     */
    public final void useSpeedItem() {
        // Boosts all production; only success is overridden, so on an error BaseObserver's default
        // handling applies and the dialog stays open with no callback from here.
        FishApi.Holder.INSTANCE
                .fastSpeedProduce()
                .subscribe(new BaseObserver<Object>(fragment.disposables()) {
                    @Override
                    public void onSuccess(Object data) {
                        callback.back(0);
                        closeOverlay();
                    }
                });
    }

    /**
     * 按道具 id 加速
     */
    public final void usePropertyById() {
        // Uses the item identified by productId; on success it reports 0 and closes, like
        // useSpeedItem.
        FishApi.Holder.INSTANCE
                .watchVideoSpeed(productId)
                .subscribe(new BaseObserver<Object>(fragment.disposables()) {
                    @Override
                    public void onSuccess(Object data) {
                        callback.back(0);
                        closeOverlay();
                    }
                });
    }

    @Override
    public OverlayAccelerateBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Assigns the field as it returns the binding, which is how the bind listener and click
        // handlers reach the views.
        return binding = OverlayAccelerateBinding.inflate(inflater, parent, false);
    }


}
