/*
 * Shows a non-cancelable dialog with a floating icon as soon as it is constructed, and reports
 * through callback when its action is taken. It sends 0 when the FeatureGate branch is active or
 * the video rewards, and 1 when the video fails. imageThird closes the dialog without reporting
 * anything, while imageSixth either reports at once or starts a video. Outside the FeatureGate
 * branch a native ad fills adContainer, and the dismiss listener destroys it and cancels the
 * animation.
 */
package app.overlay;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.callback.RewardDialogCallback;
import app.ad.loader.NativeAdLoader;
import app.ad.loader.VideoAdLoader;
import app.ad.track.RewardTracker;
import app.home.AnimatorUtils;
import app.home.deeplink.FeatureGate;
import app.layout.ScreenDimens;
import app.runtime.ClickThrottle;
import app.runtime.EnvFlags;

import app.base.core.util.FragmentUtils;
import base.common.ResultCallback;
import app.base.core.binding.ViewBindingProvider;
import base.util.ViewUtils;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.OverlaySurpriseBinding;

import java.util.Objects;

// 使用覆盖类处理意外情况
// 设计范式：使用 ViewBindingOverlay 覆盖类显示具体内容，callback 接收交互结果；
// 内置视频任务
public class SurpriseOverlay implements ViewBindingProvider<OverlaySurpriseBinding> {
    public BaseFragment fragment;
    public ViewBindingOverlay overlay;
    public OverlaySurpriseBinding binding;
    public NativeAdLoader rewardTask;
    public Animator animator;

    public String rewardText = "";

    /**
     * Gets 0 or 1, and nothing at all when imageThird closes the dialog.
     */
    public ResultCallback<Integer> callback;


    /**
     * Constructing shows the overlay at once. Nothing is shown if the fragment is not
     * alive.
     */
    public SurpriseOverlay(@NonNull BaseFragment fragment, ResultCallback<Integer> call) {
        this.fragment = fragment;
        this.callback = call;

        // Shown from the constructor, so the callback must be set first.
        showOverlay();
    }

    // 使用静态工厂方法得到对象
    public static SurpriseOverlay create(@NonNull BaseFragment fragment, ResultCallback<Integer> call) {
        return new SurpriseOverlay(fragment, call);
    }

    public final void dismissOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlaySurpriseBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = OverlaySurpriseBinding.inflate(inflater, parent, false);
        return binding;
    }

    @SuppressLint("DefaultLocale")
    public void showOverlay() {
        // A dead fragment means no dialog and no callback.
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }
        // Not cancelable, so closing depends on imageThird, imageSixth in ad-free mode or the video
        // outcome.
        ViewBindingOverlay overlay = ViewBindingOverlay.of(this).setCancelable(false);
        overlay.setOnBindListener((dialog, contentView) -> {
            // Kept so the dismiss listener can cancel the animation.
            animator = AnimatorUtils.startFloat(binding.gemIcon);// 动画效果

            // 无广告模式：不加载广告
            if (FeatureGate.isEnabled()) {
                // In this branch rewardTask stays null, so the show and dismiss listeners skip the
                // ad.
                binding.imageSixth.setImageResource(R.mipmap.btn_ad_free);

            } else {
                // 加载信息流广告，成功时显示广告区域，失败时隐藏
                NativeAdLoader internalAd = NativeAdLoader.create(fragment, rewardText, 0, binding.adContainer.frame, EnvFlags.rewardId, ScreenDimens.CARD_WIDTH, ScreenDimens.CARD_HEIGHT);
                // layout appears only after the ad loads and is hidden if loading fails.
                internalAd.setSuccessCallback(data -> ViewUtils.show(binding.layout));
                internalAd.setFailCallback(error -> ViewUtils.hide(binding.layout));
                rewardTask = internalAd.load();

            }

            // imageThird 关闭弹窗；imageSixth 在无广告模式下直接回调结果 0 并关闭弹窗，否则播放视频
            View.OnClickListener onCloseListener = v -> {
                // No result is reported here, so a caller waiting on callback hears nothing for
                // this close.
                dismissOverlay();
            };
            binding.imageThird.setOnClickListener(onCloseListener);
            binding.imageSixth.setOnClickListener(v -> {
                // Clicks for which ClickThrottle.isWithinThreshold returns true are dropped.
                if (ClickThrottle.isWithinThreshold()) {
                    return;
                }
                // FeatureGate is read again at click time rather than reusing the bind-time
                // result, so the branch taken follows its current value.
                if (FeatureGate.isEnabled()) {
                    callback.back(0);
                    dismissOverlay();
                } else {
                    showInfestationDialog();
                }
            });
        });
        overlay.setOnShowListener(() -> {
            if (rewardTask != null) {
                rewardTask.resumeAd();
            }
        });
        overlay.setOnDismissListener(() -> {
            if (rewardTask != null) {
                rewardTask.destroyAd();
                rewardTask = null;
            }
            // 结束动画
            AnimatorUtils.cancelAll(animator);
        });
        // 在 fragment 所在的 activity 上开启弹窗
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        // Stored after show; until then dismissOverlay does nothing.
        this.overlay = overlay;
    }

    // 播放视频，成功回调结果 0，失败回调结果 1
    public final void showInfestationDialog() {
        // The video is labelled 病虫害 for the loader; on reward it records the event through
        // RewardTracker before reporting and dismissing.
        VideoAdLoader videoAdTask = VideoAdLoader.create(fragment, "病虫害", 0, new RewardDialogCallback() {
            @Override
            public void onReward() {
                RewardTracker.track();

                SurpriseOverlay.this.callback.back(0);
                dismissFromTimer(SurpriseOverlay.this);
            }
        }, EnvFlags.bannerId);
        videoAdTask.setFailCallback(error -> {
            callback.back(1);
            dismissOverlay();
        });
        videoAdTask.show();
    }

    /**
     * Dismisses through the instance, so a second call finds overlay null and does nothing.
     */
    public static void dismissFromTimer(SurpriseOverlay overlay) {
        overlay.dismissOverlay();
    }

    public static ResultCallback getCallback(SurpriseOverlay owner) {
        return owner.callback;
    }
}
