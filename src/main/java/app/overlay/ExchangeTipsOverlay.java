/*
 * Shows a non-cancelable message dialog with the given text and, when iconMode is 0, a replacement
 * icon. The close and confirm buttons share one listener that dismisses it, and the dismiss
 * listener calls callback.onBindSuccess, so the caller hears back on each close.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.core.binding.ViewBindingProvider;
import app.base.core.util.FragmentUtils;
import core.common.OnBindSuccessListener;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.OverlayExchangeTipsBinding;

import java.util.Objects;

/**
 * 兑换信息提示
 */
public class ExchangeTipsOverlay implements ViewBindingProvider<OverlayExchangeTipsBinding> {
    public OverlayExchangeTipsBinding binding;

    public BaseFragment fragment;

    // 为 0 时替换提示图标
    public int iconMode;

    public final String text;

    public OnBindSuccessListener callback;

    public ViewBindingOverlay overlay;

    public ExchangeTipsOverlay(@NonNull BaseFragment fragment,
                               int iconMode,
                               String text,
                               OnBindSuccessListener callback) {
        this.fragment = fragment;
        this.iconMode = iconMode;
        this.text = text;
        this.callback = callback;
        // The dialog shows during construction, after text and iconMode are stored for the bind
        // listener to read.
        show();
    }

    public static ExchangeTipsOverlay create(@NonNull BaseFragment fragment,
                                             int iconMode,
                                             String text,
                                             OnBindSuccessListener callback) {
        return new ExchangeTipsOverlay(fragment, iconMode, text, callback);
    }

    /**
     * The null check and clearing make a repeated dismiss do nothing.
     */
    public final void dismissOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlayExchangeTipsBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return binding = OverlayExchangeTipsBinding.inflate(inflater, parent, false);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void show() {
        // If the fragment is not alive, nothing shows and the callback never runs, because no
        // dismissal happens.
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }

        ViewBindingOverlay overlay = ViewBindingOverlay.of(this)
                .setCancelable(false);
        overlay.setOnBindListener((boundOverlay, root) -> {
            binding.tvContent.setText(text);
            // Any non-zero iconMode, for example 1 or -1, leaves the icon from the layout in
            // place.
            if (iconMode == 0) {
                binding.ivIcon.setImageResource(R.drawable.overlay_exchange_ok);
            }

            View.OnClickListener onClickListener = v -> dismissOverlay();
            binding.btnClose.setOnClickListener(onClickListener);
            binding.btnConfirm.setOnClickListener(onClickListener);
        });
        overlay.setOnShowListener(() -> {
        });
        overlay.setOnDismissListener(() -> callback.onBindSuccess());
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        this.overlay = overlay;
    }
}
