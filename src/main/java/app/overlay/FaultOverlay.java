/*
 * Shows a non-cancelable fault dialog for one product and, on the use button, asks the server to
 * fix the trouble for productId, reporting 0 on success and 1 on an API error or when no reward
 * video is available. With FeatureGate enabled the button swaps its image and calls the server
 * directly; otherwise a native ad is loaded into the card and the tap first plays a reward video,
 * whose reward triggers the same call. A rotation animation and the ad handle are created while
 * binding and released in the dismiss listener, which, unlike the result paths, reports nothing to
 * the callback.
 */
package app.overlay;

import android.animation.Animator;
import android.annotation.SuppressLint;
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
import com.android.base.net.exception.ApiException;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.OverlayFaultBinding;

import java.util.Objects;

/**
 * 故障提示
 */
public class FaultOverlay implements ViewBindingProvider<OverlayFaultBinding> {
    public OverlayFaultBinding binding;

    public BaseFragment fragment;

    public int productId;

    public String message = "";

    public ResultCallback<Integer> callback;

    public NativeAdLoader adHandle;
    public Animator animator;

    public ViewBindingOverlay overlay;

    public FaultOverlay(@NonNull BaseFragment fragment, int productId, ResultCallback<Integer> callback) {
        this.fragment = fragment;
        this.productId = productId;
        this.callback = callback;
        // The dialog shows during construction, so productId and callback must already be stored.
        show();
    }

    public static FaultOverlay create(@NonNull BaseFragment fragment, int productId, ResultCallback<Integer> callback) {
        return new FaultOverlay(fragment, productId, callback);
    }

    public final void dismissOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlayFaultBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return binding = OverlayFaultBinding.inflate(inflater, parent, false);
    }

    @SuppressLint("DefaultLocale")
    public void show() {
        // A fragment that is not alive gets no dialog; overlay stays null and the callback is
        // never called.
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }

        ViewBindingOverlay overlay = ViewBindingOverlay.of(this)
                .setCancelable(false);
        overlay.setOnBindListener((boundOverlay, root) -> {

            binding.ivIcon.setImageResource(getIconRes());

            // Kept in a field so the dismiss listener can cancel it.
            animator = AnimatorUtils.startRotation(binding.ivAnim);

            if (FeatureGate.isEnabled()) {
                binding.btnUse.setImageResource(R.drawable.btn_fault_use);
            } else {
                // 显示广告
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
                // The handle lets the show listener resume the ad and the dismiss listener destroy
                // it; it stays null when the gate is on.
                adHandle = loader.load();
            }

            View.OnClickListener onClickListener = v -> dismissOverlay();
            binding.btnClose.setOnClickListener(onClickListener);
            binding.btnUse.setOnClickListener(v -> {
                if (ClickThrottle.isWithinThreshold()) return;

                // The gate is read again at tap time, so this choice follows its value at the
                // moment of the tap, not at bind.
                if (FeatureGate.isEnabled()) {
                    useProduct();
                } else {
                    showErrorDialog();
                }
            });
        });
        overlay.setOnShowListener(() -> {
            if (adHandle != null) {
                adHandle.resumeAd();
            }
        });
        overlay.setOnDismissListener(() -> {
            if (adHandle != null) {
                adHandle.destroyAd();
                adHandle = null;
            }

            AnimatorUtils.cancelAll(animator);
        });
        // requireNonNull throws if the fragment has lost its activity after the isAlive check.
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        this.overlay = overlay;
    }

    /**
     * Returns the same drawable every time; the bind listener sets it on ivIcon.
     */
    public final int getIconRes() {
        return R.drawable.overlay_fault;
    }

    public final void showErrorDialog() {
        // The reward video uses the fault label as its title; reaching the reward calls
        // RewardTracker.track() and then runs the same server call as the gated path.
        VideoAdLoader loader = VideoAdLoader.create(fragment,
                "病虫害",
                0,
                new RewardDialogCallback() {
                    @Override
                    public void onReward() {
                        RewardTracker.track();
                        useProduct();
                    }
                },
                EnvFlags.bannerId);
        // When no video loads, 1 is reported and the overlay closes.
        loader.setFailCallback(result -> {
            callback.back(1);
            dismissOverlay();
        });
        loader.show();
    }

    public final void useProduct() {
        // Both outcomes close the dialog: success reports 0, and an API error reports 1 after
        // BaseObserver's own handling runs through super.
        FishApi.Holder.INSTANCE
                .fixTrouble(productId)
                .subscribe(new BaseObserver<Object>(fragment.disposables()) {
                    @Override
                    public void onSuccess(Object data) {
                        callback.back(0);
                        dismissOverlay();
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.back(1);
                        dismissOverlay();
                    }
                });
    }
}
