/*
 * Shows a non-cancelable reward-shell overlay as soon as it is constructed, for an airport reward
 * when rewardType is 1 and for a box otherwise. show inflates the binding through createBinding,
 * starts a rotation animation, swaps images for the airport case and wires two buttons. The star
 * icon reports 1 to the callback and dismisses. The other button claims the reward directly when
 * FeatureGate is enabled, or after a rewarded video otherwise. A successful claim reports 0, opens
 * a RewardBoxOverlay with the server's value and dismisses, and dismissal cancels the animation.
 */
package app.overlay;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.common.ResultCallback;
import app.base.core.util.FragmentUtils;
import app.base.core.binding.ViewBindingProvider;
import app.ad.loader.VideoAdLoader;
import app.home.deeplink.FeatureGate;
import app.net.api.FishApi;
import app.net.support.BaseObserver;
import app.runtime.ClickThrottle;
import app.runtime.EnvFlags;
import app.ad.callback.RewardDialogCallback;
import app.ad.track.RewardTracker;
import app.home.AnimatorUtils;

import com.android.base.controller.BaseFragment;
import com.android.base.net.exception.ApiException;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.OverlayRewardShellBinding;
import com.bravatro.xingfuyouyu.remote.model.ErrorLog;
import com.bravatro.xingfuyouyu.remote.model.VmAirport;
import com.bravatro.xingfuyouyu.remote.model.VmBoxReword;

import java.util.Objects;

public class RewardShellOverlay implements ViewBindingProvider<OverlayRewardShellBinding> {
    // 弹框
    public ViewBindingOverlay overlay;
    public BaseFragment fragment;
    /**
     * Receives 1 when the user leaves without a claim (star tap or failed video) and 0 after a
     * successful claim.
     */
    public ResultCallback<Integer> callback;
    // 1:机场红包，其他:宝箱
    public int rewardType;
    // 动画
    @Nullable
    public Animator animator = null;
    public OverlayRewardShellBinding binding;

    /**
     * Calls show immediately, so create returns an overlay already on screen unless the fragment
     * was dead.
     */
    public RewardShellOverlay(@NonNull BaseFragment fragment, int rewardType, int message, ResultCallback<Integer> callback) {
        this.fragment = fragment;
        this.rewardType = rewardType;
        this.callback = callback;
        show();
    }

    public static RewardShellOverlay create(@NonNull BaseFragment fragment, int rewardType, int message, ResultCallback<Integer> callback) {
        return new RewardShellOverlay(fragment, rewardType, message, callback);
    }

    public static RewardShellOverlay createDefault(@NonNull BaseFragment fragment, int rewardType, ResultCallback<Integer> callback) {
        // Uses -1 as the message argument.
        return create(fragment, rewardType, -1, callback);
    }

    /**
     * Nulls the field, so the dismissal paths can overlap without dismissing twice.
     */
    public final void dismissOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlayRewardShellBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = OverlayRewardShellBinding.inflate(inflater, container, false);
        return binding;
    }

    @SuppressLint({"DefaultLocale", ""})
    public void show() {
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }
        ViewBindingOverlay overlay = ViewBindingOverlay.of(this)
                .setCancelable(false);
        overlay.setOnBindListener((boundOverlay, root) -> {
                    // 设置动画
                    animator = AnimatorUtils.startRotation(binding.animView);
                    // 机场红包时替换图片和文字
                    if (rewardType == 1) {
                        binding.glowIcon.setImageResource(R.mipmap.shell_glow_airport);
                        binding.shareIcon.setImageResource(R.mipmap.shell_share_airport);
                        binding.hintIcon.setImageResource(R.mipmap.shell_hint_airport);
                        binding.subtitleText.setText("");
                    }
                    // With the feature gate on, the same button claims directly, so only its image
                    // changes.
                    if (FeatureGate.isEnabled()) {
                        //免广告时更换按钮图片
                        binding.closeButton.setImageResource(R.mipmap.btn_ad_free);
                    }


                    View.OnClickListener onClickListener = v -> {
                        this.callback.back(1);
                        dismissOverlay();
                    };
                    binding.starIcon.setOnClickListener(onClickListener);
                    // 看广告
                    binding.closeButton.setOnClickListener(view -> {
                        // Ignores a repeat tap inside the throttle window, so one tap cannot start
                        // two claims or two ads.
                        if (ClickThrottle.isWithinThreshold()) {
                            return;
                        }
                        //免广告时
                        if (FeatureGate.isEnabled()) {
                            if (rewardType == 1) {
                                claimAirportReward();
                            } else {
                                claimBoxReward();
                            }
                            //非免广
                        } else {
                            showAdPrompt();
                        }
                    });
                });
        overlay.setOnShowListener(() -> {

        });
        // cancelAll receives the animator, which may still be null.
        overlay.setOnDismissListener(() -> AnimatorUtils.cancelAll(animator));
        // Throws NullPointerException if the fragment has no activity at this point.
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        this.overlay = overlay;
    }

    /**
     * The reward callback claims the same way as the ad-free path, and a failed video behaves like
     * the star tap.
     */
    public final void showAdPrompt() {
        VideoAdLoader videoAdTask = VideoAdLoader
                .create(fragment, rewardType == 1 ? "" : "", 0, new RewardDialogCallback() {
                    @Override
                    public void onReward() {
                        RewardTracker.track();
                        if (rewardType == 1) {
                            claimAirportReward();
                        } else {
                            claimBoxReward();
                        }
                    }

                }, EnvFlags.bannerId);
        videoAdTask.setFailCallback(integer -> {
            callback.back(1);
            dismissOverlay();
        });
        videoAdTask.show();
    }

    /**
     * Claims a box; on an API error the base handling runs first and then the message is reported,
     * with no callback and no dismissal.
     */
    public final void claimBoxReward() {
        FishApi.Holder.INSTANCE.receiveBox().subscribe(new BaseObserver<VmBoxReword>() {
            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                ErrorLog.report("", e.getMessage());
            }

            @Override
            public void onSuccess(VmBoxReword vmBoxReword) {
                // The callback is told 0 before the result overlay opens and this one closes.
                callback.back(0);
                // Server type 0 becomes display type 1 and any other type becomes 3; this local
                // shadows the field.
                int rewardType = vmBoxReword.type == 0 ? 1 : 3;
                RewardBoxOverlay.create(fragment, rewardType, vmBoxReword.value, -1, false, integer -> {
                });
                dismissOverlay();
            }
        });

    }

    /**
     * Claims the airport reward; errors are handled the same way as for the box.
     */
    public final void claimAirportReward() {
        FishApi.Holder.INSTANCE.receivePlaneReward().subscribe(new BaseObserver<VmAirport>() {
            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                ErrorLog.report("", e.getMessage());
            }

            @Override
            public void onSuccess(VmAirport vmAirport) {
                callback.back(0);
                // Server type 0 becomes 1 and any other type becomes 4. This local value is passed
                // as both the display type and the fourth argument, while the field rewardType is
                // left unchanged.
                int rewardType = vmAirport.getType() == 0 ? 1 : 4;
                RewardBoxOverlay.create(fragment, rewardType, vmAirport.getValue(), rewardType, false, integer -> {
                });
                dismissOverlay();
            }
        });
    }
}
