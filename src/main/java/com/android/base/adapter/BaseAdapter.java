/*
 * Inflates every row from one layout and passes each holder with its item to the page's
 * OnBindListener. The adapter keeps the given list itself, not a copy, so changes to it appear
 * after the usual RecyclerView notify calls. Holders cache the views they look up by id.
 */
package com.android.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list adapter over one item layout; the page binds each row. */
public class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder<T>> {

    public interface OnBindListener<T> {
        void onBind(BaseViewHolder<T> holder, T item);
    }

    private final int itemLayout;
    private final List<T> data;
    /**
     * With no listener set, rows are inflated but left unbound.
     */
    private OnBindListener<T> onBindListener;

    public BaseAdapter(@LayoutRes int itemLayout, List<T> data) {
        this.itemLayout = itemLayout;
        this.data = data;
    }

    public void setOnBindListener(OnBindListener<T> listener) {
        this.onBindListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params be read against
        // the RecyclerView without adding the row, which RecyclerView adds itself.
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        if (onBindListener != null) onBindListener.onBind(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return data == null ? 0 : data.size();
    }

    public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public View getView(@IdRes int id) {
            // The first lookup of an id searches the row and later ones hit the SparseArray. A
            // missing id caches null, which reads as absent, so it is searched again each time.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        /**
         * The id must name a TextView in the row; any other view fails the cast.
         */
        public void setText(@IdRes int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
