/*
 * Shows a non-cancelable production overlay for one product and its target price. The user can
 * produce by paying when current is at least target, or for free by watching a rewarded video.
 * Both paths call FishApi.produceShop through requestProduction. Success reports 1 and dismisses
 * the overlay; an API error only dismisses it, and the dismiss listener never touches the
 * callback. With FeatureGate on, the ad panel and free button are hidden and the remaining views
 * shift down. Guide mode adds a shaking hint over a click-catching divider.
 */
package app.overlay;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.core.helper.ToastUtil;
import base.util.ViewUtils;
import app.base.core.util.FragmentUtils;
import base.common.ResultCallback;
import app.base.core.binding.ViewBindingProvider;
import app.home.AnimatorUtils;
import app.ad.callback.RewardDialogCallback;
import app.ad.track.RewardTracker;
import app.ad.loader.NativeAdLoader;
import app.ad.loader.VideoAdLoader;
import app.home.deeplink.FeatureGate;
import app.layout.ScreenDimens;
import app.net.api.FishApi;
import app.net.support.BaseObserver;
import app.runtime.EnvFlags;

import com.android.base.controller.BaseFragment;
import com.android.base.net.exception.ApiException;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.OverlayProductionBinding;

import java.util.Objects;

public class ProductionOverlay implements ViewBindingProvider<OverlayProductionBinding> {
    /**
     * Compared with target before a paid request; it is set only by the constructor.
     */
    public int current;
    /**
     * Shown as the title text and used as the price threshold.
     */
    public int target;
    /**
     * Sent to produceShop with the free flag.
     */
    public int productId;
    public String message = "";
    /**
     * Final, so guide mode is fixed for the overlay's whole life.
     */
    public final boolean showGuide;

    public BaseFragment fragment;
    public ResultCallback<Integer> callback;

    public ViewGroup container;
    public ViewBindingOverlay overlay;
    public OverlayProductionBinding binding;

    /**
     * Static, so every instance shares it. The latest bind overwrites it, and any dismissal
     * cancels whichever animator it holds at that moment.
     */
    public static Animator glowAnimator;
    public Animator flashAnimator;

    public NativeAdLoader adHandle;

    /**
     * The constructor stores its arguments and then shows the overlay at once, so these
     * assignments must stay before showOverlay.
     */
    public ProductionOverlay(@NonNull BaseFragment fragment, int productId, int currentPrice, int targetPrice, boolean showGuide, ResultCallback<Integer> callback) {
        this.fragment = fragment;
        this.productId = productId;
        this.current = currentPrice;
        this.target = targetPrice;
        this.showGuide = showGuide;
        this.callback = callback;
        showOverlay();
    }

    public static ProductionOverlay create(@NonNull BaseFragment fragment, int productId, int currentPrice, int targetPrice, boolean showGuide, ResultCallback<Integer> callback) {
        return new ProductionOverlay(fragment, productId, currentPrice, targetPrice, showGuide, callback);
    }

    public final void dismissOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlayProductionBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return binding = OverlayProductionBinding.inflate(inflater, parent, false);
    }

    @SuppressLint("DefaultLocale")
    public void showOverlay() {
        if (!FragmentUtils.isAlive(fragment)) return;
        final ViewBindingOverlay overlay = ViewBindingOverlay.of(this).setCancelable(false);
        overlay.setOnBindListener((boundOverlay, root) -> {
            // With the gate on, the ad panel and free button go away, and four views move down 30
            // dp into the freed space.
            if (FeatureGate.isEnabled()) {
                binding.panel.setVisibility(View.GONE);
                binding.imageNine.setVisibility(View.GONE);

                binding.imageEight.setTranslationY(ViewUtils.dpToPx(30));
                binding.imageFive.setTranslationY(ViewUtils.dpToPx(30));
                binding.titleText.setTranslationY(ViewUtils.dpToPx(30));
                binding.imageTwo.setTranslationY(ViewUtils.dpToPx(30));
            }

            if (showGuide) {
                binding.imageSix.setVisibility(View.VISIBLE);
                binding.divider.setVisibility(View.VISIBLE);
                // This listener takes taps on the guide mask so they do not reach the views below
                // it; it only prints a log line.
                binding.divider.setOnClickListener(v -> System.out.println("guideMask intercept click event"));
                // Kept in its own field so the dismiss listener can cancel it along with the glow.
                flashAnimator = AnimatorUtils.startShake(binding.imageSix);
            } else {
                binding.imageSix.setVisibility(View.INVISIBLE);
                binding.divider.setVisibility(View.INVISIBLE);
            }

            binding.titleText.setText(String.valueOf(target));
            binding.imageSeven.setImageResource(getIconRes());
            this.container = binding.adContainer.frame;
            glowAnimator = AnimatorUtils.startRotation(binding.imageOne);

            if (!FeatureGate.isEnabled()) {
                NativeAdLoader loader = NativeAdLoader.create(fragment, message, 0, this.container, EnvFlags.rewardId, ScreenDimens.CARD_WIDTH, ScreenDimens.CARD_HEIGHT);
                // The success callback is empty, so on success the panel keeps the visibility set
                // by the layout.
                loader.setSuccessCallback(v -> {
                });
                loader.setFailCallback(v ->
                        ViewUtils.hide(binding.panel)
                );//广告加载失败时隐藏
                adHandle = loader.load();
            }

            binding.imageThree.setOnClickListener(v -> dismissOverlay());
            binding.imageEight.setOnClickListener(v -> {
                // The price check happens on the client. For example, current 80 with target 100
                // shows a toast and sends no request, while 100 with 100 goes on to the request.
                if (current < target) {
                    ToastUtil.show("金币不足");
                    return;
                }

                requestProduction(false);
            });
            binding.imageNine.setOnClickListener(v -> {
                // When the gate is on, the button is hidden and also does nothing if tapped.
                if (FeatureGate.isEnabled()) return;
                showFreeProductionDialog();
            });
        });
        overlay.setOnShowListener(() -> {
            if (adHandle != null) adHandle.resumeAd();
        });
        // Unlike the gold overlay, dismissal here sends nothing to the callback.
        overlay.setOnDismissListener(() -> {
            AnimatorUtils.cancelAll(glowAnimator);
            if (adHandle != null) {
                adHandle.destroyAd();
                adHandle = null;
            }

            AnimatorUtils.cancelAll(flashAnimator);
        });
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        this.overlay = overlay;
    }

    public final void showFreeProductionDialog() {
        final RewardDialogCallback rewardCallback = new RewardDialogCallback() {
            @Override
            public void onReward() {
                RewardTracker.track();
                // The overlay is dismissed right after the free request is sent, without waiting
                // for it. The observer's later dismiss call then does nothing, because overlay is
                // already null.
                claimReward(ProductionOverlay.this, true);
                dismiss(ProductionOverlay.this);
            }
        };

        //视频奖励
        VideoAdLoader loader = VideoAdLoader.create(fragment, "免费生产", 0,
                rewardCallback, EnvFlags.bannerId);
        // A failed video closes the overlay without producing anything and without calling the
        // callback.
        loader.setFailCallback(error -> dismissOverlay());
        loader.show();
    }

    public final void requestProduction(boolean free) {
        FishApi.Holder.INSTANCE.produceShop(productId, free)
                .subscribe(new BaseObserver<Object>(fragment.disposables()) {
                    @Override
                    public void onApiError(ApiException e) {
                        // The base observer handles the error first, then the overlay closes with
                        // no callback.
                        super.onApiError(e);
                        dismiss(ProductionOverlay.this);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        callback.back(1);
                        dismiss(ProductionOverlay.this);
                    }
                });
    }

    /**
     * Delegates to requestProduction; it exists only as a static wrapper.
     */
    public static void claimReward(ProductionOverlay overlay, boolean free) {
        overlay.requestProduction(free);
    }

    public static void dismiss(ProductionOverlay overlay) {
        overlay.dismissOverlay();
    }

    /**
     * Returns the same icon whatever productId is.
     */
    public final int getIconRes() {
        return R.mipmap.ic_fish_production;
    }
}
