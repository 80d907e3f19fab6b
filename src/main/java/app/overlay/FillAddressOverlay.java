/*
 * Shows a non-cancelable recipient address form that either displays the address already on file
 * or lets the user enter and submit one. On bind it requests the saved address from
 * AddressRepository; a response with a non-empty name fills every field, disables editing and
 * hides the submit button, which makes the form read-only. Otherwise submit reads all six fields,
 * stops with a toast at the first required one that is empty, and sends the address. After the
 * save succeeds a toast appears and the dialog closes 1.5 seconds later.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.core.binding.ViewBindingProvider;
import app.base.core.helper.ToastUtil;
import app.base.core.util.FragmentUtils;
import app.base.core.util.StringUtils;
import app.net.support.BaseObserver;
import app.runtime.ClickThrottle;
import app.address.AddressRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.android.base.controller.BaseFragment;
import com.android.base.net.exception.ApiException;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyouyu.databinding.OverlayFillAddressBinding;
import com.bravatro.xingfuyouyu.game.model.VmAddress;
import com.bravatro.xingfuyouyu.remote.model.ErrorLog;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 接收人信息提示
 */
public class FillAddressOverlay implements ViewBindingProvider<OverlayFillAddressBinding> {
    public OverlayFillAddressBinding binding;

    public BaseFragment fragment;

    public ViewBindingOverlay overlay;

    public FillAddressOverlay(@NonNull BaseFragment fragment) {
        this.fragment = fragment;
        // The form appears during construction; the fragment is the only state it needs.
        show();
    }

    public static FillAddressOverlay create(@NonNull BaseFragment fragment) {
        return new FillAddressOverlay(fragment);
    }

    public final void dismissOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    @Override
    public OverlayFillAddressBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return binding = OverlayFillAddressBinding.inflate(inflater, parent, false);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void show() {
        // Nothing shows for a fragment that is not alive, and overlay stays null.
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }

        ViewBindingOverlay overlay = ViewBindingOverlay.of(this)
                .setCancelable(false);
        // The address request starts inside the bind listener, so the binding exists by the time
        // the response fills the views.
        overlay.setOnBindListener((boundOverlay, root) -> {
            //获取地址
            loadAddress();
            View.OnClickListener onClickListener = v -> dismissOverlay();
            binding.btnClose.setOnClickListener(onClickListener);
            binding.btnSubmit.setOnClickListener(v -> {
                if (ClickThrottle.isWithinThreshold()) return;
                saveAddress();
            });
        });
        overlay.setOnShowListener(() -> {
        });
        overlay.setOnDismissListener(() -> {
        });
        overlay.show(Objects.requireNonNull(fragment.getActivity()));
        this.overlay = overlay;
    }

    /**
     * The subscription joins the fragment's disposables, so disposing them drops a pending
     * response.
     */
    public final void loadAddress() {
        AddressRepository.getInstance().getAddressList()
                .subscribe(new BaseObserver<VmAddress>(fragment.disposables()) {
                    @Override
                    public void onSuccess(VmAddress data) {
                        try {
                            // Only the name decides: a record with an empty name but a phone
                            // number fills nothing and leaves the form editable.
                            if (!StringUtils.isEmpty(data.name)) {
                                binding.etName.setText(data.name);
                                binding.etPhone.setText(data.phone);
                                binding.etProvince.setText(data.province);
                                binding.etCity.setText(data.city);
                                binding.etCounty.setText(data.county);
                                binding.etDetail.setText(data.detail);
                                binding.btnSubmit.setVisibility(View.GONE);
                                binding.etName.setEnabled(false);
                                binding.etPhone.setEnabled(false);
                                binding.etProvince.setEnabled(false);
                                binding.etCity.setEnabled(false);
                                binding.etCounty.setEnabled(false);
                                binding.etDetail.setEnabled(false);
                            }
                        } catch (NullPointerException e) {
                            // A NullPointerException while filling is printed and swallowed,
                            // leaving whatever fields were already set.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        // The error is logged under a fixed tag after BaseObserver's own handling,
                        // and the form stays editable.
                        ErrorLog.d("获取地址",error.getMessage());
                    }
                });
    }

    /**
     * Validation runs in the order name, phone, city, county, detail and returns at the first
     * empty one; with the name filled and the phone empty, only the phone toast appears and
     * nothing is sent.
     */
    public final void saveAddress() {
        VmAddress address = new VmAddress();
        address.name = binding.etName.getText().toString();
        address.phone = binding.etPhone.getText().toString();
        address.province = binding.etProvince.getText().toString();
        address.city = binding.etCity.getText().toString();
        address.county = binding.etCounty.getText().toString();
        address.detail = binding.etDetail.getText().toString();

        if (StringUtils.isEmpty(address.name)) {
            ToastUtil.show("请填写收件人名字");
            return;
        }

        if (StringUtils.isEmpty(address.phone)) {
            ToastUtil.show("请填写手机号");
            return;
        }

        if (StringUtils.isEmpty(address.city)) {
            ToastUtil.show("请填写市");
            return;
        }

        if (StringUtils.isEmpty(address.county)) {
            ToastUtil.show("请填写县/区");
            return;
        }

        if (StringUtils.isEmpty(address.detail)) {
            ToastUtil.show("请输入详细地址，具体到街道门牌");
            return;
        }

        // On an API error only a log entry is written, and the dialog stays open so the user can
        // submit again.
        AddressRepository.getInstance().saveAddress(address).subscribe(new BaseObserver<Boolean>() {

            @Override
            public void onApiError(ApiException error) {
                super.onApiError(error);
                ErrorLog.d("提交地址",error.getMessage());
            }

            @Override
            public void onSuccess(Boolean data) {
                ToastUtil.show("地址提交成功");
                // The close waits 1500 ms and runs on the main thread, where the dialog must be
                // dismissed; the timer goes into the fragment's disposables, so disposing them
                // cancels the close.
                Disposable d = Observable.timer(1500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(next -> dismissOverlay());
                fragment.disposables().add(d);
            }
        });
    }
}
