/*
 * Shows a non-cancelable reward-box dialog on the fragment's activity as soon as it is
 * constructed, and reports the user's choice through callback: 0 when the close control is used, 1
 * when the reward video fails. The bind listener fills the title and icons and starts a floating
 * animation. Outside the FeatureGate branch it also loads a native ad into adContainer and makes a
 * locked box's banner start a reward video. The dialog, native ad and animator belong to this
 * instance, and the dismiss listener destroys the ad and cancels the animation.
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
import com.bravatro.xingfuyouyu.databinding.OverlayRewardBinding;

import java.util.Objects;

// 使用覆盖类处理开奖结果
// 设计范式：使用 ViewBindingOverlay 覆盖类显示具体内容，callback 接收交互结果；
// 内置视频任务，自助领取奖励
public class RewardBoxOverlay implements ViewBindingProvider<OverlayRewardBinding> {
    public BaseFragment fragment;
    /**
     * Set only after show returns and cleared by releaseOverlay, so a second release does nothing.
     */
    public ViewBindingOverlay overlay;
    public OverlayRewardBinding binding;
    /**
     * The loaded native ad; it is resumed when the dialog shows, then destroyed and cleared when
     * it is dismissed.
     */
    public NativeAdLoader rewardTask;
    public Animator animator;

    public boolean isLocked = false;// 是否需看视频领取
    /**
     * Values 1 to 3 pick their own box image, 4 uses the flower image for flowerType, and any
     * other value uses the default box image; 0 also switches the dialog to its empty-box texts
     * and images.
     */
    public int boxType;// 盒子类型，0 为空宝箱
    public int rewardCount;// 奖励数量
    public int flowerType;// 盒子类型为 4 时使用的花朵类型
    public String rewardText = "";

    /**
     * Receives 0 from the close listener and 1 when the reward video fails.
     */
    public ResultCallback<Integer> callback;


    /**
     * Constructing shows the overlay at once. If the fragment is not alive, nothing is
     * shown and callback never fires.
     */
    public RewardBoxOverlay(@NonNull BaseFragment fragment, int type, int count, int flower, boolean lock, ResultCallback<Integer> call) {
        this(fragment, "", type, count, flower, lock, call);
    }

    /**
     * text is the page's name for the overlay, handed to its native ad as the ad page.
     */
    public RewardBoxOverlay(@NonNull BaseFragment fragment, String text, int type, int count, int flower, boolean lock, ResultCallback<Integer> call) {
        this.fragment = fragment;
        this.rewardText = text;
        this.isLocked = lock;
        this.boxType = type;
        this.rewardCount = count;
        this.flowerType = flower;
        this.callback = call;

        // The dialog is shown from the constructor, so every field it reads must be assigned
        // before this call.
        showOverlay();
    }

    // 使用静态工厂方法得到对象
    public static RewardBoxOverlay create(@NonNull BaseFragment fragment, int type, int count, int flower, boolean lock, ResultCallback<Integer> call) {
        return new RewardBoxOverlay(fragment, type, count, flower, lock, call);
    }

    public static RewardBoxOverlay create(@NonNull BaseFragment fragment, String text, int type, int count, int flower, boolean lock, ResultCallback<Integer> call) {
        return new RewardBoxOverlay(fragment, text, type, count, flower, lock, call);
    }

    // 销毁弹窗
    public final void releaseOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    // 工具方法，获取盒子对应图片资源
    public final int getBoxIconRes() {
        // Example: boxType 4 with flowerType 7 gives flower_7, boxType 4 with flowerType 0 gives
        // flower_default, and boxType 0 gives box_default.
        switch (boxType) {
            case 1:
                return R.mipmap.box_type_1;
            case 2:
                return R.mipmap.box_type_2;
            case 3:
                return R.mipmap.box_type_3;
            case 4:
                return getFlowerIconRes();
            default:
                return R.mipmap.box_default;
        }
    }

    // 工具方法，获取花朵对应图片资源
    public final int getFlowerIconRes() {
        switch (flowerType) {
            case 1:
                return R.mipmap.flower_1;
            case 2:
                return R.mipmap.flower_2;
            case 3:
                return R.mipmap.flower_3;
            case 4:
                return R.mipmap.flower_4;
            case 5:
                return R.mipmap.flower_5;
            case 6:
                return R.mipmap.flower_6;
            case 7:
                return R.mipmap.flower_7;
            case 8:
                return R.mipmap.flower_8;
            case 9:
                return R.mipmap.flower_9;
            default:
                return R.mipmap.flower_default;
        }
    }

    @Override
    public OverlayRewardBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Kept in a field so the bind listener can reach the views. It is null until the
        // overlay inflates it.
        binding = OverlayRewardBinding.inflate(inflater, parent, false);
        return binding;
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void showOverlay() {
        // A dead fragment means no dialog, no listeners and no callback.
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }
        ViewBindingOverlay overlay = ViewBindingOverlay.of(this).setCancelable(false);
        // Reads views through the binding field that createBinding stores, so it relies on
        // createBinding having run first.
        overlay.setOnBindListener((dialog, contentView) -> {
            if (boxType == 0) {
                binding.titleText.setText("这是一个空宝箱");
                binding.gemIcon.setImageResource(R.mipmap.gem_empty);
                binding.bannerIcon.setImageResource(R.mipmap.reward_banner_empty);
            } else {
                binding.titleText.setText("x" + rewardCount);
            }

            // The box image goes on closeButton, while starIcon carries the close listener below.
            binding.closeButton.setImageResource(getBoxIconRes());
            // The returned animator is kept so the dismiss listener can cancel it.
            animator = AnimatorUtils.startFloat(binding.gemIcon);// 动画效果
            // 关闭弹窗，回调结果 0
            View.OnClickListener onCloseListener = v -> {
                callback.back(0);
                releaseOverlay();
            };
            binding.starIcon.setOnClickListener(onCloseListener);

            // 无广告模式
            if (FeatureGate.isEnabled()) {
                // In this branch no native ad is loaded, so rewardTask stays null and the show and
                // dismiss listeners skip it.
                if (isLocked) {
                    onUnlocked();
                } else {
                    binding.bannerIcon.setOnClickListener(onCloseListener);
                }
                return;
            }

            // 需看视频时点击播放视频，否则直接关闭弹窗
            if (isLocked) {
                binding.bannerIcon.setImageResource(R.mipmap.reward_banner_locked);// 未解锁状态，看视频领取奖励
                binding.bannerIcon.setOnClickListener(v -> {
                    // Clicks for which ClickThrottle.isWithinThreshold returns true are dropped.
                    if (!ClickThrottle.isWithinThreshold()) {
                        showPurchasePrompt();// 播放领取奖励视频
                    }
                });
            } else {
                binding.bannerIcon.setOnClickListener(onCloseListener);
            }

            // 加载信息流广告，成功时显示广告区域，失败时隐藏
            NativeAdLoader internalAd = NativeAdLoader.create(fragment, rewardText, 0, binding.adContainer.frame, EnvFlags.rewardId, ScreenDimens.CARD_WIDTH, ScreenDimens.CARD_HEIGHT);
            // The ad is sized by ScreenDimens; contentLayout appears only after a successful load
            // and is hidden on failure.
            internalAd.setSuccessCallback(data -> ViewUtils.show(binding.contentLayout));
            internalAd.setFailCallback(error -> ViewUtils.hide(binding.contentLayout));
            // load returns the loader that the show and dismiss listeners resume and destroy.
            rewardTask = internalAd.load();
        });
        overlay.setOnShowListener(() -> {
            if (rewardTask != null) {
                rewardTask.resumeAd();
            }
        });
        // Destroying the ad here, rather than in each click handler, covers the close and
        // video-failure paths alike, since both go through releaseOverlay.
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
        // Stored after show, so a releaseOverlay call made before this point finds null and does
        // nothing.
        this.overlay = overlay;
    }

    public final void onUnlocked() {
    }

    // 播放领取奖励视频
    public final void showPurchasePrompt() {
        // On reward it records the event through RewardTracker and passes this overlay to
        // dismissOverlayIfShown, which calls onUnlocked; on failure it reports 1 and releases the
        // dialog.
        VideoAdLoader videoAdTask = VideoAdLoader.create(fragment, "领取奖励", 0, new RewardDialogCallback() {
            @Override
            public void onReward() {
                RewardTracker.track();

                dismissOverlayIfShown(RewardBoxOverlay.this);
            }
        }, EnvFlags.bannerId);
        videoAdTask.setFailCallback(error -> {
            callback.back(1);
            releaseOverlay();
        });
        videoAdTask.show();
    }

    public static void dismissOverlayIfShown(RewardBoxOverlay holder) {
        holder.onUnlocked();
    }
}
