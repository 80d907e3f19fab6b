/*
 * Shows a non-cancelable dialog offering to double a reward as soon as it is constructed, and
 * reports the choice through callback. It sends 0 from either button in the FeatureGate branch, 1
 * when the user skips or the video fails, and 2 after the doubling video rewards. Outside that
 * branch it loads a native ad and starts a SkipCountdown that keeps the skip label unclickable for
 * about three seconds. A skip counter persisted under DOUBLE_SKIP and capped by VmConf.adSkipTimes
 * decides whether a skip closes the dialog or forces the video. The dismiss listener cancels the
 * countdown and destroys the ad.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.callback.RewardDialogCallback;
import app.ad.loader.NativeAdLoader;
import app.ad.loader.VideoAdLoader;
import app.ad.track.RewardTracker;
import app.home.deeplink.FeatureGate;
import app.layout.ScreenDimens;
import app.runtime.ClickThrottle;
import app.runtime.EnvFlags;

import app.base.core.util.FragmentUtils;
import base.common.ResultCallback;
import app.base.core.binding.ViewBindingProvider;
import base.util.ViewUtils;

import com.android.base.controller.BaseFragment;
import com.android.base.helper.Pref;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.OverlayRewardDoubleBinding;
import com.bravatro.xingfuyouyu.remote.model.VmConf;

import java.util.Objects;

// 使用覆盖类处理奖励加码
// 设计范式：使用 ViewBindingOverlay 覆盖类显示具体内容，callback 接收交互结果；
// 内置视频任务，自助加码奖励
// 内置计时器：计时结束前“放弃翻倍”不可点击
public class RewardDoubleOverlay implements ViewBindingProvider<OverlayRewardDoubleBinding> {
    public BaseFragment fragment;
    public ViewBindingOverlay overlay;
    public OverlayRewardDoubleBinding binding;
    /**
     * Cancelled and cleared on dismiss, so it stops writing to the binding once the dialog is
     * gone.
     */
    public CountDownTimer countdown;
    public NativeAdLoader rewardTask;

    /**
     * When false, gemIcon starts invisible; SkipCountdown.onFinish shows it again.
     */
    public boolean showSkip = true;// 是否展示跳过相关功能
    public int rewardType;// 奖励类型：1 花朵，2 阳光，3 经验
    public int rewardCount;// 奖励数量
    public int flowerType;// 花朵奖励时的花朵类型

    /**
     * Read from VmConf.adSkipTimes on each construction.
     */
    public int maxSkipTimes;    // 可连续跳过视频的次数
    /**
     * Shared by every instance through the DOUBLE_SKIP preference, so skips are counted across
     * dialogs.
     */
    public int skipCount;    // 已跳过次数，保存在 DOUBLE_SKIP 中
    public String rewardText = "";

    public ResultCallback<Integer> callback;


    public RewardDoubleOverlay(@NonNull BaseFragment fragment, boolean protect, int type, int count, int flower, ResultCallback<Integer> call) {
        this(fragment, protect, "", type, count, flower, call);
    }

    /**
     * text is the page's name for the overlay, handed to its native ad as the ad page.
     */
    public RewardDoubleOverlay(@NonNull BaseFragment fragment, boolean protect, String text, int type, int count, int flower, ResultCallback<Integer> call) {
        this.fragment = fragment;
        this.rewardText = text;
        this.showSkip = protect;
        this.rewardType = type;
        this.rewardCount = count;
        this.flowerType = flower;
        this.callback = call;
        // Both skip values are read before showOverlay, because the click handlers it installs
        // depend on them.
        maxSkipTimes = VmConf.get().adSkipTimes;
        skipCount = Pref.getInt("DOUBLE_SKIP", 0);
        showOverlay();
    }

    // 使用静态工厂方法得到对象
    public static RewardDoubleOverlay create(@NonNull BaseFragment fragment, int type, int count, int flower, ResultCallback<Integer> call) {
        // Same as createWithSkip with protect true, so gemIcon starts visible.
        return createWithSkip(fragment, true, type, count, flower, call);
    }

    public static RewardDoubleOverlay createWithSkip(@NonNull BaseFragment fragment, boolean protect, int type, int count, int flower, ResultCallback<Integer> call) {
        return new RewardDoubleOverlay(fragment, protect, type, count, flower, call);
    }

    public static RewardDoubleOverlay create(@NonNull BaseFragment fragment, String text, int type, int count, int flower, ResultCallback<Integer> call) {
        return new RewardDoubleOverlay(fragment, true, text, type, count, flower, call);
    }

    public final void dismissOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    // 获取奖励的标题显示文字
    public final String getRewardText() {
        // Example: rewardType 2 with rewardCount 30 gives 阳光30; type 1 defers to getFlowerName;
        // any other type gives an empty title.
        switch (rewardType) {
            case 3:
                return String.format("经验%d", rewardCount);
            case 2:
                return String.format("阳光%d", rewardCount);
            case 1:
                return getFlowerName();
            default:
                return "";
        }
    }

    // 获取花朵显示名称
    @SuppressLint("DefaultLocale")
    public final String getFlowerName() {
        // flowerType 4, 9 and any unlisted value fall to the default name.
        String flowerName;
        switch (flowerType) {
            case 1:
                flowerName = "百合花";
                break;
            case 2:
                flowerName = "雏菊";
                break;
            case 3:
                flowerName = "杜鹃花";
                break;
            case 5:
                flowerName = "牡丹花";
                break;
            case 6:
                flowerName = "水仙花";
                break;
            case 7:
                flowerName = "向日葵";
                break;
            case 8:
                flowerName = "郁金香";
                break;
            default:
                flowerName = "玫瑰花";
                break;
        }

        // The count is appended only when it is above one: flowerType 2 with count 3 gives 雏菊3,
        // and with count 1 just 雏菊.
        if (rewardCount > 1) {
            return String.format("%s%d", flowerName, rewardCount);
        } else {
            return flowerName;
        }
    }

    // 获取弹窗顶部图片资源
    public final int getIconRes() {
        return R.mipmap.wheel_icon;
    }

    @Override
    public OverlayRewardDoubleBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = OverlayRewardDoubleBinding.inflate(inflater, parent, false);
        return binding;
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void showOverlay() throws NullPointerException {
        // A dead fragment means no dialog and no callback.
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }
        ViewBindingOverlay overlay = ViewBindingOverlay.of(this).setCancelable(false);
        overlay.setOnBindListener((dialog, contentView) -> {
            // Reads views through the binding field set by createBinding.
            binding.titleText.setText(getRewardText());
            binding.closeButton.setImageResource(getIconRes());

            if (!showSkip) {
                binding.gemIcon.setVisibility(View.INVISIBLE);
            }

            // 无广告模式：直接退出弹窗
            if (FeatureGate.isEnabled()) {
                // 两个按键均关闭弹窗并回调结果 0
                binding.amountText.setVisibility(View.INVISIBLE);
                binding.starIcon.setImageResource(R.mipmap.btn_ad_free);

                View.OnClickListener proxy = v -> {
                    callback.back(0);
                    dismissOverlay();
                };
                binding.gemIcon.setOnClickListener(proxy);
                binding.starIcon.setOnClickListener(proxy);
                // Returning here leaves rewardTask and countdown null, so the show and dismiss
                // listeners have nothing to release.
                return;
            }

            // 展示模板广告
            NativeAdLoader nativeAdTask = NativeAdLoader.create(fragment, rewardText, 0, binding.adContainer.frame, EnvFlags.rewardId, ScreenDimens.CARD_WIDTH, ScreenDimens.CARD_HEIGHT);
            nativeAdTask.setSuccessCallback(data -> {
                // The decorative images are shown and hidden together with the ad content.
                ViewUtils.show(binding.contentLayout, binding.backgroundIcon, binding.badgeIcon, binding.ribbonIcon);
            });
            nativeAdTask.setFailCallback(error -> {
                ViewUtils.hide(binding.contentLayout, binding.backgroundIcon, binding.badgeIcon, binding.ribbonIcon);
            });
            rewardTask = nativeAdTask.load();

            // 跳过按钮操作
            View.OnClickListener onSkipListener = v -> {
                // Clicks for which ClickThrottle.isWithinThreshold returns true are dropped.
                if (ClickThrottle.isWithinThreshold()) {
                    return;
                }
                onSkipClicked();
            };
            // gemIcon and amountText share this listener, so both follow the skip counter rule.
            binding.gemIcon.setOnClickListener(onSkipListener);

            // 翻倍按钮点击，播放视频广告
            binding.starIcon.setOnClickListener(v -> {
                if (ClickThrottle.isWithinThreshold()) {
                    return;
                }
                showDoubleAdDialog();
            });

            // 跳过按钮初始化，计时结束前不可点击
            binding.amountText.setOnClickListener(onSkipListener);
            binding.amountText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            // This must come after setOnClickListener, which makes the view clickable again;
            // SkipCountdown.onFinish re-enables it.
            binding.amountText.setClickable(false);

            // 3100 ms with 1000 ms ticks labels the skip text 3s, 2s and 1s, since each tick shows
            // the remaining milliseconds divided by 1000, before onFinish swaps in 放弃翻倍.
            countdown = new SkipCountdown(this, 3100L, 1000L);
            countdown.start();
        });
        overlay.setOnShowListener(() -> {
            if (rewardTask != null) {
                rewardTask.resumeAd();
            }
        });
        // Cancelling the countdown here keeps onTick and onFinish from touching views after the
        // dialog closes.
        overlay.setOnDismissListener(() -> {
            // 销毁计时器
            if (countdown != null) {
                countdown.cancel();
                countdown = null;
            }
            // 销毁广告
            if (rewardTask != null) {
                rewardTask.destroyAd();
                rewardTask = null;
            }
        });
        // 在 fragment 所在的 activity 上开启弹窗
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        this.overlay = overlay;
    }

    // 跳过次数达到上限时重置计数并播放视频，否则计数 +1 后直接回调结果 1
    public final void onSkipClicked() {
        // With maxSkipTimes 2 and a stored 0, the first skip stores 1 and reports 1, the second
        // stores 2 and reports 1, and the third resets to 0 and plays the video instead; a
        // maxSkipTimes of 0 sends every skip to the video.
        if (skipCount >= maxSkipTimes) {
            skipCount = 0;
            // Stored with apply, so the next dialog reads the updated value.
            Pref.edit().putInt("DOUBLE_SKIP", skipCount).apply();
            showDoubleAdDialog();
        } else {
            skipCount++;
            Pref.edit().putInt("DOUBLE_SKIP", skipCount).apply();

            callback.back(1);
            dismissOverlay();
        }
    }

    // 播放翻倍视频，成功回调结果 2，失败回调结果 1
    public final void showDoubleAdDialog() {
        VideoAdLoader videoAdTask = VideoAdLoader.create(fragment, "奖励翻倍", 0, new RewardDialogCallback() {
            @Override
            public void onReward() {
                RewardTracker.track();

                RewardDoubleOverlay.this.callback.back(2);
                dismissFromTimer(RewardDoubleOverlay.this);
            }
        }, EnvFlags.bannerId);
        videoAdTask.setFailCallback(error -> {
            callback.back(1);
            dismissOverlay();
        });
        videoAdTask.show();
    }

    public static void dismissFromTimer(RewardDoubleOverlay overlay) {
        overlay.dismissOverlay();
    }

    /**
     * SkipCountdown reads the views through this accessor.
     */
    public static OverlayRewardDoubleBinding binding(RewardDoubleOverlay owner) {
        return owner.binding;
    }

    public static ResultCallback getCallback(RewardDoubleOverlay owner) {
        return owner.callback;
    }
}
