/*
 * Shows a paged list of cooperation profit records, fetched ten per page from ApprenticeApi and
 * bound into a RecyclerView through a BaseAdapter that calls back to onBind. One records list is
 * shared by every path: the adapter displays it, pull-to-refresh replaces it with page 1, and
 * load-more appends the next page to it. onVisible fetches the first page until some fetch
 * succeeds and sets loaded. The page counter and the lastPage flag are shared by all three fetch
 * paths, and an empty first page shows the ivEmpty and tvEmpty placeholders.
 */
package com.bravatro.xingfuyouyu.game.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.net.api.ApprenticeApi;
import app.net.support.BaseObserver;
import app.base.core.helper.ToastUtil;

import com.android.base.adapter.BaseAdapter;
import com.android.base.controller.ViewBindingFragment;
import com.android.base.net.exception.ApiException;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.FragmentProfitDetailBinding;
import com.bravatro.xingfuyouyu.remote.model.VmCooperRecord;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class FragmentProfitDetail extends ViewBindingFragment<FragmentProfitDetailBinding> implements BaseAdapter.OnBindListener<VmCooperRecord> {

    /**
     * Created in onInit around the records list, so any change to records must be followed by a
     * notify call on this adapter.
     */
    public BaseAdapter<VmCooperRecord> adapter;
    public List<VmCooperRecord> records = new ArrayList<>();

    /**
     * Set by a successful fetch from onVisible or from a refresh; once true, onVisible no longer
     * fetches.
     */
    public boolean loaded = false;
    /**
     * True when the last response held fewer than 10 items. For example, 7 items set it, while
     * exactly 10 leave it false; the next load-more may then return 0 items, which sets it at that
     * point.
     */
    public boolean lastPage = false;
    /**
     * 1-based page number sent with every request; refresh resets it to 1 and load-more advances
     * it before fetching.
     */
    public int page = 1;

    @Override
    public int layoutId() {
        return R.layout.fragment_profit_detail;
    }

    @NonNull
    @Override
    public FragmentProfitDetailBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentProfitDetailBinding.inflate(inflater, container, false);
    }

    @Override
    public void onInit() {
        binding.ivBack.setOnClickListener(back -> back());

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds this same list instance, so records is changed in place and is not
        // reassigned anywhere in this class.
        adapter = new BaseAdapter<>(R.layout.item_cooper_record, records);
        adapter.setOnBindListener(this);
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts over from the first page. The result replaces records entirely.
                page = 1;
                ApprenticeApi.getInstance().fetchCooperationRecords(page, 10).subscribe(new BaseObserver<ArrayList<VmCooperRecord>>(disposables()) {

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // finishRefresh is called only while the layout reports Refreshing,
                        // whether or not the request succeeded.
                        if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<VmCooperRecord> datas) {
                        loaded = true;
                        lastPage = datas.size() < 10;
                        // An empty first page clears any rows from an earlier load and shows the
                        // placeholders in their place.
                        if (datas.size() == 0) {
                            records.clear();
                            adapter.notifyDataSetChanged();
                            binding.ivEmpty.setVisibility(View.VISIBLE);
                            binding.tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivEmpty.setVisibility(View.INVISIBLE);
                            binding.tvEmpty.setVisibility(View.INVISIBLE);
                            records.clear();
                            records.addAll(datas);
                            adapter.notifyDataSetChanged();
                        }
                        if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }
                });
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page is known, the load-more spinner is closed at once and no
                // request is sent.
                if (lastPage) {
                    ToastUtil.show(R.string.last_page);
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                // page moves forward before the response arrives, and the error path steps it
                // back.
                page++;
                ApprenticeApi.getInstance().fetchCooperationRecords(page, 10).subscribe(new BaseObserver<ArrayList<VmCooperRecord>>(disposables()) {

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // Undoes the advance made before the request, so the next load-more asks
                        // for the same page again.
                        page--;
                        if (binding.refreshLayout.isLoading()) {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<VmCooperRecord> datas) {
                        lastPage = datas.size() < 10;
                        if (datas.size() > 0) {
                            // Rows are appended after the current end: with 10 records and 4 new
                            // items, start is 10 and positions 10 to 13 are reported as inserted.
                            int start = records.size();
                            records.addAll(datas);
                            adapter.notifyItemRangeInserted(start, datas.size());
                        }
                        if (binding.refreshLayout.isLoading()) {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (!loaded) {
            // Uses the current page value rather than a fixed 1. Errors get only BaseObserver's
            // default handling, and loaded stays false, so the next onVisible tries again.
            ApprenticeApi.getInstance().fetchCooperationRecords(page, 10).subscribe(new BaseObserver<ArrayList<VmCooperRecord>>(disposables()) {
                @Override
                public void onSuccess(ArrayList<VmCooperRecord> datas) {
                    loaded = true;
                    lastPage = datas.size() < 10;
                    // Unlike refresh, an empty result here shows the placeholders without clearing
                    // records or notifying the adapter.
                    if (datas.size() == 0) {
                        binding.ivEmpty.setVisibility(View.VISIBLE);
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivEmpty.setVisibility(View.INVISIBLE);
                        binding.tvEmpty.setVisibility(View.INVISIBLE);
                        records.clear();
                        records.addAll(datas);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * String.format runs with the device's default locale, so the decimal separator follows that
     * locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onBind(BaseAdapter.BaseViewHolder<VmCooperRecord> holder, VmCooperRecord record) {
        holder.setText(R.id.tv_date, record.dateMark);
        // The total is the sum of both profit parts with two decimals: direct 1.5 and indirect
        // 0.25 give "1.75元". Indirect profit goes to tv_h and direct profit to tv_d.
        holder.setText(R.id.tv_profit, String.format("%.2f元", record.getDirectProfit() + record.getIndirectProfit()));
        holder.setText(R.id.tv_h, String.format("%.2f元", record.getIndirectProfit()));
        holder.setText(R.id.tv_d, String.format("%.2f元", record.getDirectProfit()));
    }

    public static FragmentProfitDetail newInstance() {
        return new FragmentProfitDetail();
    }
}
