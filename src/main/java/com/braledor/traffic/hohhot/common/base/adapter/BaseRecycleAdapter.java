/*
 * Adapts a list of items to a RecyclerView by wrapping each item view made by the subclass in a
 * RecycleViewHolder. Each bind passes the holder's view and the item to the BaseItemBinder that
 * getPresenter returns for that position's view type.
 */
package com.braledor.traffic.hohhot.common.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;

import java.util.List;

/**
 * Recycle adapter, help to use BaseItemBinder for multi-view-type
 *
 */

public abstract class BaseRecycleAdapter<D> extends RecyclerView.Adapter {

    private List<D> mData;

    /**
     * Override this method if using multi view type
     *
     * @param viewType view type
     * @return {@link BaseItemBinder}
     */
    public abstract BaseItemBinder getPresenter(int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as holders are built through createHolder, which always returns a
        // RecycleViewHolder.
        bindHolder((RecycleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Only replaces the reference; no change notification is sent here.
     */
    public void setData(List<D> datas) {
        this.mData = datas;

    }

    public BaseRecycleAdapter<D>.RecycleViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RecycleViewHolder(createItemView(parent, viewType));
    }

    public void bindHolder(RecycleViewHolder holder, int position) {
        // With a null or empty list nothing is bound, and the holder's view keeps its old content.
        if (mData == null || mData.isEmpty() || holder == null) return;
        int type = getItemViewType(position);
        BaseItemBinder presenter = getPresenter(type);
        // The binder gets the holder's current adapter position, while the item is read at the
        // position passed in.
        presenter.position = holder.getAdapterPosition();
        presenter.bind(holder.contentView, mData.get(position));

    }

    @Override
    public int getItemCount() {
        if (mData == null) return 0;
        return mData.size();
    }

    protected abstract View createItemView(ViewGroup parent, int viewType);

    class RecycleViewHolder extends RecyclerView.ViewHolder {

        private View contentView;

        private RecycleViewHolder(final View contentView) {
            super(contentView);
            this.contentView = contentView;
        }


    }

}
