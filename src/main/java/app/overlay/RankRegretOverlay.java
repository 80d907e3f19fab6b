/*
 * Shows a non-cancelable notice with yesterday's rank and how much experience was missing to reach
 * the leaderboard. When FeatureGate is off, a native ad card appears above it. The styled text is
 * built in the bind listener. Either close button dismisses the overlay, which fires the listener
 * and releases the ad.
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
import com.bravatro.xingfuyouyu.databinding.OverlayRankRegretBinding;
import com.bravatro.xingfuyouyu.game.utils.SpanUtils;

import java.util.Objects;

/**
 * 昨日排名未上榜弹窗
 */
public class RankRegretOverlay implements ViewBindingProvider<OverlayRankRegretBinding> {
    public String message = "";
    /**
     * Formatted as a whole number followed by the experience label.
     */
    public int gap;
    public int yesterdayRank;
    /**
     * Called from the dismiss listener, not when binding finishes.
     */
    public OnBindSuccessListener listener;
    public BaseFragment fragment;

    public ViewGroup container;
    public ViewBindingOverlay overlay;
    public OverlayRankRegretBinding binding;

    public NativeAdLoader adHandle;

    public RankRegretOverlay(@NonNull BaseFragment fragment, int rank, int gap, OnBindSuccessListener listener) {
        this.fragment = fragment;
        this.yesterdayRank = rank;
        this.gap = gap;
        this.listener = listener;
        showOverlay();
    }

    public static RankRegretOverlay create(@NonNull BaseFragment fragment, int rank, int gap, OnBindSuccessListener listener) {
        return new RankRegretOverlay(fragment, rank, gap, listener);
    }

    /**
     * Clears overlay after the first call, so later calls do nothing.
     */
    public final void dismiss() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlayRankRegretBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return binding = OverlayRankRegretBinding.inflate(inflater, parent, false);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void showOverlay() {
        if (!FragmentUtils.isAlive(fragment)) return;
        final ViewBindingOverlay overlay = ViewBindingOverlay.of(this).setCancelable(false);
        overlay.setOnBindListener((boundOverlay, root) -> {
            // Opaque red in ARGB form, used for the rank and gap segments.
            int colorRed = Color.parseColor("#FFDD0000");
            // The text is built in three appended parts, with color and size calls after the rank
            // and after the gap. For example, rank 150 and gap 30 read "您的昨日排名为150，只差30经验"
            // followed by a new line and the closing phrase.
            SpanUtils span = SpanUtils.with(binding.textOne)
                    .append("您的昨日排名为").append(String.valueOf(yesterdayRank));
            span.setColor(colorRed);
            span.setFontSize(24, true);

            // String.format uses the default locale, which is why DefaultLocale is suppressed.
            span = span.append("，只差").append(String.format("%d经验", gap));
            span.setColor(colorRed);
            span.setFontSize(24, true);

            span.append("\n就可以进入榜单了").create();

            // Kept in a field as well as passed to the loader as the ad's host frame.
            this.container = binding.adContainer.frame;

            if (!FeatureGate.isEnabled()) {
                NativeAdLoader loader = NativeAdLoader.create(fragment, message, 0, this.container, EnvFlags.rewardId, ScreenDimens.CARD_WIDTH, ScreenDimens.CARD_HEIGHT);
                // The same four views are listed for both the success and failure callbacks, so
                // the card shows or hides as a unit.
                loader.setSuccessCallback(data -> {
                    View[] views = {
                            binding.panel, binding.imageHeader,
                            binding.imageSix, binding.imageSeven
                    };
                    ViewUtils.show(views);//广告返回后，显示出来
                });
                loader.setFailCallback(error -> {
                    View[] views = {
                            binding.panel, binding.imageHeader,
                            binding.imageSix, binding.imageSeven
                    };
                    ViewUtils.hide(views);//广告加载失败时一起隐藏掉
                });
                adHandle = loader.load();
            }

            // One listener serves both buttons, so each leads to the same dismiss and the same
            // callback.
            View.OnClickListener closeListener = v -> dismiss();
            binding.imageOne.setOnClickListener(closeListener);
            binding.imageTwo.setOnClickListener(closeListener);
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
        // Throws if the fragment has no activity. The overlay is stored only afterwards, so an
        // earlier dismiss call does nothing.
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        this.overlay = overlay;
    }
}
