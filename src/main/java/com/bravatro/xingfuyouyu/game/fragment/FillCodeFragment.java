/*
 * Lets the user enter an invite code and bind to a master through ApprenticeApi.bindToMaster.
 * onInit wires the close and submit views to onClick, which drops throttled taps and then either
 * closes the screen or submits. submitInviteCode sends the entered text when it is non-empty. On
 * an API error it shows the server's message; on success it shows a toast and notifies the
 * optional listener. The fragment stays open in both cases, so any follow-up is left to the
 * listener.
 */
package com.bravatro.xingfuyouyu.game.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.api.ApprenticeApi;
import app.net.support.BaseObserver;
import app.runtime.ClickThrottle;
import app.base.core.helper.ToastUtil;
import core.common.OnBindSuccessListener;

import com.android.base.controller.ViewBindingFragment;
import com.android.base.net.exception.ApiException;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.FragmentFillcodeBinding;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;

public class FillCodeFragment extends ViewBindingFragment<FragmentFillcodeBinding> implements View.OnClickListener {


    /**
     * Null when the fragment is built through the no-arg constructor; onSuccess checks for null
     * before calling it.
     */
    private OnBindSuccessListener listener;

    public FillCodeFragment() {
    }

    public FillCodeFragment(OnBindSuccessListener listener) {
        this.listener = listener;
    }

    public static FillCodeFragment newInstance(OnBindSuccessListener listener) {
        return new FillCodeFragment(listener);
    }

    @NonNull
    @Override
    public FragmentFillcodeBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentFillcodeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onInit() {
        binding.ivClose.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isWithinThreshold()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.btn_submit) {
            submitInviteCode();

        } else if (id == R.id.iv_close) {
            close();
        }
    }


    private void submitInviteCode() {
        String parentCode = binding.etCode.getText().toString();

        // Only a zero-length entry is rejected here; text such as a single space is sent as it
        // stands.
        if (!TextUtils.isEmpty(parentCode)) {
            //绑定师傅
            ApprenticeApi.getInstance()
                    .bindToMaster(parentCode)
                    .subscribe(new BaseObserver<VmResultString>(disposables) {
                        @Override
                        public void onApiError(ApiException e) {
                            // The base error handling runs first; then the error's display message
                            // is shown.
                            super.onApiError(e);
                            ToastUtil.show(e.getDisplayMessage());
                        }

                        @Override
                        public void onSuccess(VmResultString vo) {
                            ToastUtil.show("绑定成功！");
                            // With no listener, the toast is the only sign of success.
                            if (listener != null) {
                                listener.onBindSuccess();
                            }
                        }
                    });

        } else {
            // No request is made for an empty entry.
            ToastUtil.show("请输入邀请码");
        }

    }


}
