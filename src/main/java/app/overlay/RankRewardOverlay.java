/*
 * Shows a non-cancelable notice with yesterday's rank, the points earned and, when positive, a
 * gold reward amount. The layout guideline moves depending on whether a reward is shown. When
 * FeatureGate is off, a native ad card loads into the ad frame. Either of two close buttons
 * dismisses the overlay, which fires the listener and releases the ad.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.ViewUtils;
import app.base.core.util.FragmentUtils;
import core.common.OnBindSuccessListener;
import app.base.core.binding.ViewBindingProvider;
import app.ad.loader.NativeAdLoader;
import app.home.deeplink.FeatureGate;
import app.layout.ScreenDimens;
import app.runtime.EnvFlags;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.OverlayRankRewardBinding;
import com.bravatro.xingfuyouyu.game.utils.SpanUtils;

import java.util.Objects;

/**
 * 昨日排名奖励弹窗
 */
public class RankRewardOverlay implements ViewBindingProvider<OverlayRankRewardBinding> {
    public String message = "";
    /**
     * Shown in red inside the text built for textTwo.
     */
    public int rank;
    /**
     * Written as plain text into textOne.
     */
    public int points;
    /**
     * Only a positive value shows the reward icon and amount.
     */
    public int reward;
    /**
     * Called from the dismiss listener, not when binding finishes.
     */
    public OnBindSuccessListener listener;
    public BaseFragment fragment;

    public ViewBindingOverlay overlay;
    public OverlayRankRewardBinding binding;

    public NativeAdLoader adHandle;

    /**
     * The arguments other than showTime are stored, and the overlay is shown before the
     * constructor returns.
     */
    public RankRewardOverlay(@NonNull BaseFragment fragment, int rank, int points,
                             int showTime, int reward, OnBindSuccessListener listener) {
        this.fragment = fragment;
        this.rank = rank;
        this.points = points;
        this.reward = reward;
        this.listener = listener;
        showOverlay();
    }

    public static RankRewardOverlay create(@NonNull BaseFragment fragment, int rank, int points,
                                           int showTime, int reward, OnBindSuccessListener listener) {
        return new RankRewardOverlay(fragment, rank, points, showTime, reward, listener);
    }

    /**
     * Clears overlay after the first call, so repeated taps or calls do nothing.
     */
    public final void dismiss() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlayRankRewardBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The assignment keeps the field set for the bind listener that fills the views.
        return binding = OverlayRankRewardBinding.inflate(inflater, parent, false);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void showOverlay() {
        if (!FragmentUtils.isAlive(fragment)) return;
        final ViewBindingOverlay overlay = ViewBindingOverlay.of(this).setCancelable(false);
        overlay.setOnBindListener((boundOverlay, root) -> {
            // For example, rank 3 produces "您的昨日排名为3,恭喜获得", with only the rank styled in red at
            // size 24.
            SpanUtils span = SpanUtils.with(binding.textTwo)
                    .append("您的昨日排名为").append(String.valueOf(rank));
            span.setColor(Color.parseColor("#FFDD0000"));
            span.setFontSize(24, true);

            span = span.append(",恭喜获得");
            span.create();


            // For example, reward 50 shows the icon and "50" and moves the guideline to 0.34. A
            // reward of 0 or less hides both views and sets the guideline to 0.5.
            if (reward > 0) {
                View[] views = {
                        binding.imageFour, binding.textThree
                };
                ViewUtils.show(views);
                // The guideline percent places a constraint guideline as a fraction of the
                // parent's width or height.
                binding.guidelineStart.setGuidelinePercent(0.34F);
                binding.imageFour.setImageResource(getRewardIcon());
                binding.textThree.setText(String.valueOf(reward));
            } else {
                View[] views = {
                        binding.imageFour, binding.textThree
                };
                ViewUtils.hide(views);
                binding.guidelineStart.setGuidelinePercent(0.5f);
            }

            binding.textOne.setText(String.valueOf(points));

            // The four views appear only if the ad loads and are hidden together if it fails. With
            // the gate on, no ad loads and adHandle stays null.
            if (!FeatureGate.isEnabled()) {
                NativeAdLoader loader = NativeAdLoader.create(fragment, message, 0, binding.adContainer.frame, EnvFlags.rewardId, ScreenDimens.CARD_WIDTH, ScreenDimens.CARD_HEIGHT);
                loader.setSuccessCallback(data -> {
                    View[] views = {
                            binding.panel, binding.imageHeader,
                            binding.imageSeven, binding.imageEight
                    };
                    ViewUtils.show(views);//广告返回后，显示出来
                });
                loader.setFailCallback(error -> {
                    View[] views = {
                            binding.panel, binding.imageHeader,
                            binding.imageSeven, binding.imageEight
                    };
                    ViewUtils.hide(views);//广告加载失败时隐藏
                });
                adHandle = loader.load();
            }

            // Both close buttons share this listener, so each ends in the same dismiss and
            // callback.
            View.OnClickListener closeListener = v -> dismiss();
            binding.imageOne.setOnClickListener(closeListener);
            binding.imageThree.setOnClickListener(closeListener);
        });
        overlay.setOnShowListener(() -> {
            if (adHandle != null) adHandle.resumeAd();
        });
        // listener.onBindSuccess runs on every dismissal, whichever button closed the overlay.
        overlay.setOnDismissListener(() -> {
            listener.onBindSuccess();
            if (adHandle != null) {
                adHandle.destroyAd();
                adHandle = null;
            }
        });
        // requireNonNull throws if the fragment is detached. The overlay is stored only after show
        // succeeds.
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        this.overlay = overlay;
    }

    /**
     * Always the gold icon, whatever the reward amount.
     */
    public final int getRewardIcon() {
        return R.mipmap.ic_gold;
    }
}
