/*
 * Turns a list into ListView rows. getView inflates getLayoutId() only for a brand-new row and
 * stores a ViewHolder in that row's tag. It then passes each item, with its position and holder,
 * to the subclass's initView. A recycled row keeps its holder, so a view already found in that row
 * is not searched for again. Subclasses supply only the layout and the binding.
 */
package com.gg.sdk.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows are inflated from getLayoutId() and reused. The list is held by
 * reference, so notifyDataSetChanged shows the caller's later changes.
 */
public abstract class GGBaseAdapter<T> extends BaseAdapter {

    private final List<T> datas;
    private final Context context;

    public GGBaseAdapter(List<T> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built with null shows no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        // Reads the caller's list at call time, so an index beyond its current size throws.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false: the parent's layout params are applied, but the ListView
            // attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder stored in its tag when it was first
            // inflated, so its cache of found views is kept.
            holder = (ViewHolder) convertView.getTag();
        }
        initView(getItem(position), position, holder);
        return convertView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(T data, int position, ViewHolder holder);

    /**
     * Finds views in one row, remembering each one found.
     */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View findViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                // A null result is stored too, but views.get then returns null again, so a missing
                // id is searched for on every call.
                views.put(id, view);
            }
            return view;
        }
    }
}
