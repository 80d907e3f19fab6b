/*
 * Shows the current user's disciples as a paged list, ten per request, with pull-to-refresh and
 * load-more. Page one is fetched on resume until a fetch succeeds. Refresh fetches page one again
 * and replaces the list, while load-more asks for the next page and appends to it. Both paths
 * share the page counter, the noMore flag and discipleList, and the adapter reads discipleList
 * directly, so each change is followed by a notify call. All instances share one static
 * RecycledViewPool, which onDestroyView clears.
 */
package com.bravatro.xingfuyouyu.game.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.helper.ToastUtil;
import app.base.core.util.StringUtils;
import lib.app.core.util.DateUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.net.api.ApprenticeApi;
import app.net.support.BaseObserver;

import com.android.base.adapter.BaseAdapter;
import com.android.base.controller.ViewBindingFragment;
import com.android.base.net.exception.ApiException;
import com.android.base.view.RadiusImageView;
import com.bumptech.glide.Glide;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.FragmentRecyclerBinding;
import com.bravatro.xingfuyouyu.remote.model.VmDiscipleBean;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class FragmentFriendSecond extends ViewBindingFragment<FragmentRecyclerBinding> implements BaseAdapter.OnBindListener<VmDiscipleBean> {

    /**
     * Static, so it outlives any one fragment: the first list to initialise donates its own pool
     * and later lists adopt it.
     */
    public static RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Becomes true after the first successful fetch of page one, from onResume or from refresh;
     * while it is false, every onResume requests page one again.
     */
    public boolean loaded = false;
    public BaseAdapter<VmDiscipleBean> adapter;
    /**
     * Handed to the adapter by reference, so it is changed in place rather than replaced.
     */
    public List<VmDiscipleBean> discipleList = new ArrayList<>();
    /**
     * Number of the last page requested; load-more increments it before the request and rolls it
     * back on failure.
     */
    public int page = 1;
    /**
     * True when the last page fetched held fewer than ten items, which is taken as the end of the
     * data; load-more then only shows a toast.
     */
    public boolean noMore = false;

    public static FragmentFriendSecond newInstance() {
        FragmentFriendSecond fragment = new FragmentFriendSecond();
        fragment.prepare();
        return fragment;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBind(BaseAdapter.BaseViewHolder<VmDiscipleBean> holder, VmDiscipleBean model) {
        RadiusImageView avatarIv = (RadiusImageView) holder.getView(R.id.avatarIv);
        holder.setText(R.id.nameTv, model.discipleName);
        holder.setText(R.id.moneyTv, String.format("", model.getMoney()));
        holder.setText(R.id.timeTv, DateUtils.format(model.createTime, ""));
        if (!StringUtils.isEmpty(model.discipleImg)) Glide.with(holder.itemView).load(model.discipleImg).into(avatarIv);
        else {
            // Clearing Glide first cancels any load still pending for this recycled holder, so an
            // earlier row's avatar cannot replace the placeholder.
            Glide.with(holder.itemView).clear(avatarIv);
            avatarIv.setImageResource(R.drawable.ph_image);
        }
    }

    @NonNull
    @Override
    public FragmentRecyclerBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRecyclerBinding.inflate(inflater, container, false);
    }

    /**
     * Sets up the list once per view: a divider, a fixed-size linear layout, an adapter over
     * discipleList and the refresh and load-more listeners. No data is fetched here.
     */
    @Override
    public void onInit() {
        // Share one view pool across all instances of this list, until a list's view is destroyed
        if (recycledViewPool == null) recycledViewPool = binding.recyclerView.getRecycledViewPool();
        else binding.recyclerView.setRecycledViewPool(recycledViewPool);
        Drawable drawable = new ColorDrawable(Color.parseColor(""));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(drawable);
        binding.recyclerView.addItemDecoration(decoration);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // resizing itself when items change.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseAdapter<>(R.layout.cell_first_menu, discipleList);
        adapter.setOnBindListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page one, so the next load-more asks for page two.
                page = 1;
                ApprenticeApi.getInstance().fetchDisciples(page, 10).subscribe(new BaseObserver<ArrayList<VmDiscipleBean>>(disposables()) {
                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // finishRefresh is called only while the layout is still Refreshing, which
                        // closes the indicator on failure without touching other states.
                        if (binding.refreshLayout.getState() == RefreshState.Refreshing) binding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(ArrayList<VmDiscipleBean> list) {
                        loaded = true;
                        // Fewer than ten items marks the last page. For example, 7 items sets
                        // noMore, while exactly 10 leaves it false and allows one more request,
                        // which may come back empty.
                        noMore = list.size() < 10;
                        if (list.size() > 0) {
                            // Old rows are dropped only once new data has arrived, so a failed
                            // refresh leaves the list as it was.
                            discipleList.clear();
                            discipleList.addAll(list);
                            adapter.notifyDataSetChanged();
                            binding.tvEmpty.setVisibility(View.INVISIBLE);
                            binding.ivEmpty.setVisibility(View.INVISIBLE);
                        } else {
                            // An empty result clears the rows and shows the empty-state text and
                            // image.
                            discipleList.clear();
                            adapter.notifyDataSetChanged();
                            binding.tvEmpty.setVisibility(View.VISIBLE);
                            binding.ivEmpty.setVisibility(View.VISIBLE);
                        }
                        if (binding.refreshLayout.getState() == RefreshState.Refreshing) binding.refreshLayout.finishRefresh();
                    }
                });
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a short page no request is sent; finishing load-more here stops the footer
                // spinner.
                if (noMore) {
                    ToastUtil.show(R.string.no_more);
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                // The counter is advanced before the call, so after page 1 returns 10 items this
                // asks for page 2.
                ApprenticeApi.getInstance().fetchDisciples(++page, 10).subscribe(new BaseObserver<List<VmDiscipleBean>>(disposables()) {
                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // Rolls the counter back so the next load-more asks for the same page
                        // again. For example, a failed page 2 leaves page at 1.
                        page--;
                        if (binding.refreshLayout.getState() == RefreshState.Loading) binding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(List<VmDiscipleBean> list) {
                        noMore = list.size() < 10;
                        if (list.size() > 0) {
                            // New items go after the existing ones. With 10 rows and 4 new items,
                            // positions 10 to 13 are reported as inserted and the existing rows
                            // are not rebound.
                            int startPos = discipleList.size();
                            discipleList.addAll(list);
                            adapter.notifyItemRangeInserted(startPos, list.size());
                        }
                        if (binding.refreshLayout.getState() == RefreshState.Loading) binding.refreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    public void onDestroyView() {
        // Any instance losing its view drops the shared pool, so the next list to initialise
        // starts a new pool from its own RecyclerView.
        recycledViewPool = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Initial load of page one, repeated on each resume until one succeeds. It overrides only
        // onSuccess and does not touch the refresh layout's state.
        if (!loaded) {
            ApprenticeApi.getInstance().fetchDisciples(1, 10).subscribe(new BaseObserver<ArrayList<VmDiscipleBean>>(disposables()) {
                @Override
                public void onSuccess(ArrayList<VmDiscipleBean> list) {
                    loaded = true;
                    noMore = list.size() < 10;
                    if (list.size() > 0) {
                        discipleList.clear();
                        discipleList.addAll(list);
                        adapter.notifyDataSetChanged();
                        binding.tvEmpty.setVisibility(View.INVISIBLE);
                        binding.ivEmpty.setVisibility(View.INVISIBLE);
                    } else {
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                        binding.ivEmpty.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
