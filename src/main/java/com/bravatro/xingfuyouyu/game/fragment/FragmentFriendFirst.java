/*
 * Shows a paged list of apprentice entries for one status, fetched from ApprenticeApi ten at a
 * time into a RecyclerView inside a refresh layout. The first page loads in onResume until one
 * load succeeds. Pull-to-refresh reloads page 1 and replaces the list, and load-more asks for the
 * next page while it does not pass pageCount, then appends. These callbacks share friends, page,
 * pageCount and dataLoaded; the first load and refresh set pageCount from the returned count.
 * onBind fills each row, and a static pool lets list instances reuse row views.
 */
package com.bravatro.xingfuyouyu.game.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.net.api.ApprenticeApi;
import app.net.support.BaseObserver;
import lib.app.core.util.DateUtils;
import app.base.core.helper.ToastUtil;
import app.base.core.util.StringUtils;

import com.android.base.adapter.BaseAdapter;
import com.android.base.controller.ViewBindingFragment;
import com.android.base.net.exception.ApiException;
import com.android.base.view.RadiusImageView;
import com.bumptech.glide.Glide;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.databinding.FragmentRecyclerBinding;
import com.bravatro.xingfuyouyu.remote.model.VmApprentice;
import com.bravatro.xingfuyouyu.remote.model.VmApprenticeIndex;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentFriendFirst extends ViewBindingFragment<FragmentRecyclerBinding> implements BaseAdapter.OnBindListener<VmApprenticeIndex> {

    /**
     * Default only; onInit overwrites it with the "status" argument, which defaults to 1 there as
     * well.
     */
    private int status = 1;

    /**
     * Set only by a successful first load or refresh. A failed first load leaves it false, so the
     * next onResume tries again.
     */
    private boolean dataLoaded = false;//是否已加载过数据


    /**
     * The adapter is built over this list; the callbacks change it and then call the matching
     * adapter notify method.
     */
    private List<VmApprenticeIndex> friends = new ArrayList<>();

    /**
     * Static, so later instances adopt the first instance's pool. It is let go when a list's view
     * is destroyed, so it never outlives the activity that made its rows.
     */
    private static RecyclerView.RecycledViewPool sharedViewPool; // 静态变量，用于 RV 共用

    /**
     * page is the last page loaded. pageCount is the last page that load-more may request.
     */
    private int page = 1;
    private int pageCount = 1;

    private BaseAdapter<VmApprenticeIndex> adapter;

    public static FragmentFriendFirst newInstance(int status) {

        FragmentFriendFirst fragment = new FragmentFriendFirst();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        // Called on the new instance right after its arguments are attached.
        fragment.prepare();
        return fragment;
    }

    @Override
    public int layoutId() {
        // Names the same layout that inflateBinding inflates.
        return R.layout.fragment_recycler;
    }

    @NonNull
    @Override
    public FragmentRecyclerBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRecyclerBinding.inflate(inflater, container, false);
    }

    @Override
    public void onInit() {
        // requireNonNull throws NullPointerException if the fragment was created without
        // arguments, for example without going through newInstance.
        status = Objects.requireNonNull(getArguments()).getInt("status", 1);
        // The first instance to reach this point records its own pool. Later instances replace
        // theirs with it until onDestroyView clears the field.
        if (sharedViewPool == null) {
            //记录共用的回收池
            sharedViewPool = binding.recyclerView.getRecycledViewPool();
        } else {
            //获取了回收池，就把共用的传入
            binding.recyclerView.setRecycledViewPool(sharedViewPool);
        }

        ColorDrawable decorationDrawable = new ColorDrawable(Color.parseColor("#FF917652"));//设置颜色
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(decorationDrawable);
        binding.recyclerView.addItemDecoration(itemDecoration);

        // The rows go through the adapter; setHasFixedSize tells the RecyclerView that adapter
        // changes do not alter its own size.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row is bound through onBind below, because this fragment is set as the bind
        // listener on the next line.
        adapter = new BaseAdapter<>(R.layout.item_apprentice, friends);
        adapter.setOnBindListener(this);
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from page 1. The result replaces the current list.
                page = 1;
                // Ten items per page, filtered by status; load-more uses the same page size.
                ApprenticeApi.getInstance()
                        .fetchApprentices(page, 10, status)
                        .subscribe(new BaseObserver<VmApprentice>(disposables()) {
                            @Override
                            public void onApiError(ApiException e) {
                                super.onApiError(e);
                                // finishRefresh is called only while the state is still
                                // Refreshing, on error and on success alike.
                                if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                                    binding.refreshLayout.finishRefresh();
                                }
                            }

                            @Override
                            public void onSuccess(VmApprentice vo) {
                                // Unlike the first load in onResume, an empty result here also
                                // clears the list, so rows from earlier loads disappear.
                                dataLoaded = true;
                                int count = vo.apprenCount;
                                // Derives the page count from the total count: a count of 25 gives
                                // 25/10+1 = 3, a count of 10 gives 1, and a count of 0 gives 1.
                                pageCount = (count == 10 ? count / 10 : count / 10 + 1);

                                if (vo.friendList != null && vo.friendList.size() > 0) {
                                    FragmentFriendFirst.this.friends.clear();
                                    FragmentFriendFirst.this.friends.addAll(vo.friendList);

                                    adapter.notifyDataSetChanged();

                                    // INVISIBLE hides the empty-state views but keeps their layout
                                    // space.
                                    binding.ivEmpty.setVisibility(View.INVISIBLE);
                                    binding.tvEmpty.setVisibility(View.INVISIBLE);
                                } else {
                                    FragmentFriendFirst.this.friends.clear();
                                    adapter.notifyDataSetChanged();
                                    binding.ivEmpty.setVisibility(View.VISIBLE);
                                    binding.tvEmpty.setVisibility(View.VISIBLE);
                                }

                                if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                                    binding.refreshLayout.finishRefresh();
                                }
                            }
                        });
            }


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the check so that it names the page to fetch. For
                // example, with pageCount 3 and page 3, page becomes 4, which is past 3, so it
                // drops back to 3 and no request is made.
                page++;
                if (page > pageCount) {
                    ToastUtil.show(R.string.no_more);
                    page--;
                    // Ends the load-more animation at once, because no request will end it.
                    binding.refreshLayout.finishLoadMore();
                    return;
                }

                ApprenticeApi.getInstance()
                        .fetchApprentices(page, 10, status)
                        .subscribe(new BaseObserver<VmApprentice>(disposables()) {
                            @Override
                            public void onApiError(ApiException e) {
                                super.onApiError(e);
                                // The failed page is asked for again on the next load-more.
                                page--;
                                // finishLoadMore is called only while the state is still Loading.
                                if (binding.refreshLayout.getState() == RefreshState.Loading) {
                                    binding.refreshLayout.finishLoadMore();
                                }
                            }

                            @Override
                            public void onSuccess(VmApprentice vo) {
                                // An empty page appends nothing, but page stays advanced, so the
                                // next load-more asks for the page after it.
                                if (vo.friendList != null && vo.friendList.size() > 0) {
                                    int startPosition = friends.size();
                                    FragmentFriendFirst.this.friends.addAll(vo.friendList);
                                    // Inserting from the old size rebinds only the new rows. For
                                    // example, 10 existing rows plus 7 new ones notify an
                                    // insertion of 7 items at position 10.
                                    adapter.notifyItemRangeInserted(startPosition, vo.friendList.size());
                                }
                                if (binding.refreshLayout.getState() == RefreshState.Loading) {
                                    binding.refreshLayout.finishLoadMore();
                                }
                            }
                        });
            }
        });
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBind(BaseAdapter.BaseViewHolder<VmApprenticeIndex> holder, VmApprenticeIndex vo) {

        // The riv_icon view in item_apprentice is expected to be a RadiusImageView; any other type
        // throws ClassCastException here.
        RadiusImageView icon = (RadiusImageView) holder.getView(R.id.riv_icon);
        holder.setText(R.id.tv_name, vo.prenticeName);
        // createTime is shown as month and day only, such as 03/07.
        holder.setText(R.id.tv_add_time, DateUtils.format(vo.createTime, "MM/dd"));
        // The income is shown with two decimals followed by 元. String.format uses the default
        // locale here, so the decimal separator follows the device.
        holder.setText(R.id.tv_income, String.format("%.2f元", vo.getIncome()));

        // The image is only requested when prenticeImg is non-empty; otherwise a reused row gets
        // the placeholder back.
        if (!StringUtils.isEmpty(vo.prenticeImg)) {
            Glide.with(holder.itemView).load(vo.prenticeImg).into(icon);
        } else {
            Glide.with(holder.itemView).clear(icon);
            icon.setImageResource(R.drawable.ph_image);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the field before super releases the pool; the next instance's onInit then
        // records its own pool afresh.
        sharedViewPool = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume until one load succeeds; after that, only refresh and load-more
        // fetch data.
        if (!dataLoaded) {
            // Not driven by the refresh layout, so there is no finishRefresh call, and errors go
            // to BaseObserver's own handling because onApiError is not overridden here.
            ApprenticeApi.getInstance()
                    .fetchApprentices(1, 10, status)
                    .subscribe(new BaseObserver<VmApprentice>(disposables()) {
                        @Override
                        public void onSuccess(VmApprentice vo) {
                            dataLoaded = true;
                            int count = vo.apprenCount;
                            // Same page-count rule as refresh: a count of 25 gives 3, and a count
                            // of 10 gives 1.
                            pageCount = (count == 10 ? count / 10 : count / 10 + 1);

                            if (vo.friendList != null && vo.friendList.size() > 0) {
                                FragmentFriendFirst.this.friends.clear();
                                FragmentFriendFirst.this.friends.addAll(vo.friendList);

                                adapter.notifyDataSetChanged();

                                binding.ivEmpty.setVisibility(View.INVISIBLE);
                                binding.tvEmpty.setVisibility(View.INVISIBLE);
                            } else {
                                // An empty result only shows the empty-state views; the list is
                                // left as it was.
                                binding.ivEmpty.setVisibility(View.VISIBLE);
                                binding.tvEmpty.setVisibility(View.VISIBLE);
                            }

                        }
                    });
        }
    }
}
