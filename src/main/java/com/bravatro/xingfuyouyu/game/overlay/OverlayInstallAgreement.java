/*
 * Shows the user agreement and privacy text as a fragment overlay and reports the user's choice to
 * a callback. The constructor keeps the host fragment and the callback. onInit then builds a
 * styled paragraph with SpanUtils, where each link is throttled and opens a browser page through
 * the host. It also wires the agree and decline views, and each choice calls back before it closes
 * the overlay.
 */
package com.bravatro.xingfuyouyu.game.overlay;

import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.home.deeplink.UrlHelper;
import app.runtime.ClickThrottle;

import base.common.ResultCallback;
import com.android.base.controller.BaseFragment;
import com.android.base.controller.ViewBindingFragment;
import com.bravatro.xingfuyouyu.databinding.OverlayPrivacyAgreementBinding;
import com.bravatro.xingfuyouyu.game.utils.SpanUtils;
import com.bravatro.xingfuyouyu.support_tech.browser.BrowserManor;

/**
 * Agreement overlay; reports 1 to the callback on agree and 0 on decline.
 */
public class OverlayInstallAgreement extends ViewBindingFragment<OverlayPrivacyAgreementBinding> {

    /**
     * Used only to open the two link pages, so it must be non-null before a link is tapped.
     */
    public BaseFragment hostFragment;
    /**
     * Not null-checked: a null callback would throw as soon as agree or decline is clicked.
     */
    public ResultCallback<Integer> resultCallback;

    public OverlayInstallAgreement(@NonNull BaseFragment hostFragment, ResultCallback<Integer> resultCallback) {
        this.hostFragment = hostFragment;
        this.resultCallback = resultCallback;
    }

    public static OverlayInstallAgreement newInstance(@NonNull BaseFragment fragment, ResultCallback<Integer> resultCallback) {
        return new OverlayInstallAgreement(fragment, resultCallback);
    }

    @Override
    public void onInit() {
        // Lets the first text block scroll when its content is longer than the view.
        binding.textFirst.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Shared by the image and the text below, so either one counts as agreeing.
        View.OnClickListener agree = v -> {
            resultCallback.back(1);
            close();
        };

        // ARGB hex values: the highlight goes to the two link spans, the normal colour to the
        // plain runs.
        int colorHighlight = Color.parseColor("#FF00C1FE");
        int colorNormal = Color.parseColor("#FF6A84A7");
        SpanUtils utils = SpanUtils.with(binding.textThird);
        utils.append("你可以通过阅读完整版");
        utils.setForegroundColor(colorNormal);

        utils.append("《用户协议》");
        utils.setClickSpan(colorHighlight, false, view -> {
            // Ignores taps inside the throttle window, so repeated taps do not open several pages.
            if (ClickThrottle.isWithinThreshold()) return;
            hostFragment.open(BrowserManor.newInstance(UrlHelper.buildUrlWithBase("agreement.html")));
        });

        utils.append("和");
        utils.setForegroundColor(colorNormal);

        utils.append("《隐私政策》");
        utils.setClickSpan(colorHighlight, false, view -> {
            if (ClickThrottle.isWithinThreshold()) return;
            hostFragment.open(BrowserManor.newInstance(UrlHelper.buildUrlWithBase("privacy.html")));
        });

        utils.append("了解详细信息。如你同意,请点击”同意开始接受我们的服务");
        utils.setForegroundColor(colorNormal);
        // Finishes the builder and applies the spans to textThird.
        utils.create();

        binding.imageThird.setOnClickListener(agree);
        binding.textSecond.setOnClickListener(agree);
        // Decline works like agree but reports 0.
        binding.imageSecond.setOnClickListener(v -> {
            resultCallback.back(0);
            close();
        });
    }

    @Override
    public OverlayPrivacyAgreementBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Keeps the binding in the inherited field and also returns it; the view is not attached
        // to the container here.
        binding = OverlayPrivacyAgreementBinding.inflate(inflater, container, false);
        return binding;
    }
}
