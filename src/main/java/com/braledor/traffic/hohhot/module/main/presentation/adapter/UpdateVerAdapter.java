/*
 * Shows a list of strings in a RecyclerView, one string per row in the row's tip text. setList
 * replaces the whole list and redraws every row. The adapter's create and bind overrides hand off
 * to createItemHolder and bindItemHolder, which are public, so rows can also be built or filled
 * from outside.
 */
package com.braledor.traffic.hohhot.module.main.presentation.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braledor.traffic.hohhot.R;

import java.util.List;

/**
 * 版本更新
 */

public class UpdateVerAdapter extends RecyclerView.Adapter {
    private LayoutInflater mInflater;
    private List<String> list;

    public UpdateVerAdapter(FragmentActivity activity) {
        mInflater = LayoutInflater.from(activity);
    }

    public void setList(List<String> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is first
        // called.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns UpdateVerHolder instances.
        bindItemHolder((UpdateVerHolder) holder, position);
    }

    public UpdateVerHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params in the row XML are not
        // resolved against the RecyclerView.
        View v = mInflater.inflate(R.layout.item_update_tips, null, false);
        return new UpdateVerHolder(v);
    }

    public void bindItemHolder(UpdateVerHolder holder, int position) {
        holder.tvTips.setText(list.get(position));
    }

    public class UpdateVerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tips)
        TextView tvTips;

        public UpdateVerHolder(View itemView) {
            super(itemView);
            // Fills tvTips from the row view; bindItemHolder dereferences it, so this must run
            // before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
