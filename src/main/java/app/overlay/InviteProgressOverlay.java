/*
 * Shows a non-cancelable invite-progress overlay on a live fragment as soon as the object is
 * built. The constructor stores the fragment, progress and total, then calls show. show builds a
 * ViewBindingOverlay that uses this object as its binding provider, and createBinding keeps the
 * inflated binding so the bind listener can fill in the progress bar and hint. The close button
 * and the throttled invite button both end in dismissOverlay, which clears the stored overlay so
 * later calls do nothing.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.common.ResultCallback;
import app.base.core.util.FragmentUtils;
import app.base.core.binding.ViewBindingProvider;
import app.home.deeplink.ShareUtils;
import app.runtime.ClickThrottle;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.databinding.OverlayEnforeInviteBinding;

import java.util.Objects;

public class InviteProgressOverlay implements ViewBindingProvider<OverlayEnforeInviteBinding> {
    public ViewBindingOverlay overlay;
    public BaseFragment fragment;
    public int progress;
    public int total;
    public String message = "";
    /**
     * Null until createBinding runs during show; the bind listener reads it from here rather than
     * from the root view.
     */
    public OverlayEnforeInviteBinding binding;

    /**
     * Calls show from the constructor, so create returns an instance that is already on screen, or
     * one with a null overlay if the fragment was not alive.
     */
    public InviteProgressOverlay(@NonNull BaseFragment fragment, int progress, int total, ResultCallback<Integer> callbackOk) {
        this.fragment = fragment;
        this.progress = progress;
        this.total = total;
        show();
    }

    public static InviteProgressOverlay create(@NonNull BaseFragment fragment, int progress, int total, ResultCallback<Integer> callbackOk) {
        return new InviteProgressOverlay(fragment, progress, total, callbackOk);
    }

    /**
     * Clears the field after dismissing, so a second call from either button is a no-op.
     */
    public final void dismissOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlayEnforeInviteBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passing false returns the binding without attaching its root to the container; the
        // overlay adds the root itself.
        binding = OverlayEnforeInviteBinding.inflate(inflater, container, false);
        return binding;
    }

    @SuppressLint("DefaultLocale")
    public void show() {
        // With a dead fragment nothing is shown and overlay stays null.
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }
        ViewBindingOverlay overlay = ViewBindingOverlay.of(this)
                .setCancelable(false);
        overlay.setOnBindListener((boundOverlay, root) -> {
                    // 邀请进度
                    binding.progressBar.setMax(total);
                    binding.progressBar.setProgress(progress);
                    binding.hintText.setText(String.format("*邀请%d个好友可兑换", total));
                    View.OnClickListener onClickListener = v -> {
                        dismissOverlay();
                    };

                    binding.closeButton.setOnClickListener(onClickListener);
                    binding.inviteButton.setOnClickListener(view -> {
                        // A second tap inside the throttle window is ignored, so the share is not
                        // started twice.
                        if (ClickThrottle.isWithinThreshold()) {
                            return;
                        }
                        // Shares with the "wechat" target and then closes the overlay.
                        ShareUtils.share(fragment, "wechat");
                        dismissOverlay();
                    });
                });
        overlay.setOnShowListener(() -> {

        });
        overlay.setOnDismissListener(() -> {
        });
        // Throws NullPointerException if the fragment has no activity, even though isAlive passed.
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        // Stored only after show, while the listeners above read this field at click time.
        this.overlay = overlay;
    }
}
