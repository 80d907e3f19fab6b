/*
 * Shows a non-cancelable dialog with two reward counts, each beside a floating icon, as soon as it
 * is constructed, and reports 1 through callback when it is closed. closeButton always closes it.
 * Only outside the FeatureGate branch does shareIcon close it and a native ad load. The dismiss
 * listener destroys the ad and cancels both animations.
 */
package app.overlay;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.loader.NativeAdLoader;
import app.home.AnimatorUtils;
import app.home.deeplink.FeatureGate;
import app.layout.ScreenDimens;
import app.runtime.EnvFlags;

import app.base.core.util.FragmentUtils;
import base.common.ResultCallback;
import app.base.core.binding.ViewBindingProvider;
import base.util.ViewUtils;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.OverlayRewardTwoBinding;

import java.util.Objects;

// 使用覆盖类处理双奖励模式
// 设计范式：使用 ViewBindingOverlay 覆盖类显示具体内容，callback 接收交互结果；
public class RewardTwoOverlay implements ViewBindingProvider<OverlayRewardTwoBinding> {
    public BaseFragment fragment;
    public ViewBindingOverlay overlay;
    public OverlayRewardTwoBinding binding;
    public Animator animatorFirst;
    public Animator animatorSecond;

    public NativeAdLoader rewardTask;

    /**
     * Shown as x plus the number: 5 becomes x5 on titleText, and secondCount is shown the same way
     * on amountText.
     */
    public int firstCount;
    public int secondCount;
    public String rewardText = "";

    /**
     * Only ever receives 1 from this class.
     */
    public ResultCallback<Integer> callback;


    /**
     * Constructing shows the overlay immediately. Nothing is shown if the fragment is not
     * alive.
     */
    public RewardTwoOverlay(@NonNull BaseFragment fragment, int countFirst, int countSecond, ResultCallback<Integer> call) {
        this.fragment = fragment;
        this.firstCount = countFirst;
        this.secondCount = countSecond;
        this.callback = call;
        // Shown from the constructor, so the counts and callback must be set first.
        showOverlay();
    }

    // 使用静态工厂方法得到对象
    public static RewardTwoOverlay create(@NonNull BaseFragment fragment, int countFirst, int countSecond, ResultCallback<Integer> call) {
        return new RewardTwoOverlay(fragment, countFirst, countSecond, call);
    }

    public final void dismissOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlayRewardTwoBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = OverlayRewardTwoBinding.inflate(inflater, parent, false);
        return binding;
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void showOverlay() {
        // A dead fragment means no dialog and no callback.
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }
        ViewBindingOverlay overlay = ViewBindingOverlay.of(this).setCancelable(false);
        overlay.setOnBindListener((dialog, contentView) -> {
            // The views are read through the binding field stored by createBinding.
            binding.titleText.setText("x" + firstCount);
            binding.amountText.setText("x" + secondCount);
            // glowIcon gets the second box image and hintIcon the first.
            binding.glowIcon.setImageResource(R.mipmap.box_type_2);
            binding.hintIcon.setImageResource(R.mipmap.box_type_1);

            // Both animators are kept so the dismiss listener can cancel them together.
            animatorFirst = AnimatorUtils.startFloat(binding.gemIcon);// 动画效果
            animatorSecond = AnimatorUtils.startFloat(binding.starIcon);// 动画效果

            // 关闭弹窗并回调结果 1
            View.OnClickListener onCloseListener = v -> {
                callback.back(1);
                dismissOverlay();
            };
            binding.closeButton.setOnClickListener(onCloseListener);


            // 无广告模式：不加载广告
            if (FeatureGate.isEnabled()) {
                // Returning here leaves shareIcon without a listener and rewardTask null, so the
                // show and dismiss listeners skip the ad.
                return;
            }

            binding.shareIcon.setOnClickListener(onCloseListener);

            // 加载信息流广告，成功时显示广告区域，失败时隐藏
            NativeAdLoader internalAd = NativeAdLoader.create(fragment, rewardText, 0, binding.adContainer.frame, EnvFlags.rewardId, ScreenDimens.CARD_WIDTH, ScreenDimens.CARD_HEIGHT);
            internalAd.setSuccessCallback(data -> ViewUtils.show(binding.contentLayout));
            internalAd.setFailCallback(error -> ViewUtils.hide(binding.contentLayout));
            // The returned loader is resumed when the dialog shows and destroyed on dismiss.
            rewardTask = internalAd.load();
        });
        overlay.setOnShowListener(() -> {
            if (rewardTask != null) {
                rewardTask.resumeAd();
            }
        });
        // Both close paths go through dismissOverlay, so the ad and animations are released on
        // each.
        overlay.setOnDismissListener(() -> {
            if (rewardTask != null) {
                rewardTask.destroyAd();
                rewardTask = null;
            }
            // 结束动画
            AnimatorUtils.cancelAll(animatorFirst, animatorSecond);
        });
        // 在 fragment 所在的 activity 上开启弹窗
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        // Stored after show; dismissOverlay does nothing before this point or after its first
        // call.
        this.overlay = overlay;
    }
}
