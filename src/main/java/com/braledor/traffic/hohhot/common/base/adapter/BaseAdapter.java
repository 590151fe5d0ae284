/*
 * Supplies rows to an AdapterView from a list of items and hands each row's binding to a
 * BaseItemBinder that the subclass gives for each view type. getView reuses a row view only when
 * its stored type tag matches the type wanted, and keeps that row's binder in a second tag so the
 * binder is reused along with the view. Subclasses supply createView and getPresenter, while
 * setData, addData and clear change the list and then notify the view.
 */
package com.braledor.traffic.hohhot.common.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;

import java.util.List;

/**
 * 通用适配器基类，使用presenter模式，支持多布局
 *
 */
public abstract class BaseAdapter<D> extends android.widget.BaseAdapter {

    /**
     * Android view types start at 0, so -1 never equals a real type and forces a new view when
     * there is no convertView.
     */
    private static final int NO_VIEW_TYPE = -1;
    private static final int TAG_KEY_TYPE = R.id.tag_key_type;
    private static final int TAG_KEY_PRESENTER = R.id.tag_key_presenter;
    protected List<D> mData;

    public void setData(List<D> datas) {
        mData = datas;
        notifyDataSetChanged();
    }

    public List<D> getData() {
        return mData;
    }

    /**
     * clear all the data
     */
    public void clear() {
        if (null != mData) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * add a list to the end
     *
     * @param list data
     */
    public void addData(List<D> list) {
        // A null or empty current list is replaced by the given list reference instead of being
        // appended to, so later adds and clears act on the caller's list.
        if (null != mData && !mData.isEmpty()) {
            mData.addAll(list);
            notifyDataSetChanged();
        } else {
            setData(list);
        }
    }


    @Override
    public int getCount() {
        if (null == mData) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public D getItem(int position) {
        // Positions at or past the end give null instead of throwing: with 5 items, position 5
        // returns null.
        if (getCount() <= position) {
            return null;
        }
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);
        int currentType = NO_VIEW_TYPE;
        if (convertView != null) {
            currentType = (int) convertView.getTag(TAG_KEY_TYPE);
        }

        BaseItemBinder presenter;
        View contentView;
        // A view is reused only when the types match; a recycled view of type 1 offered for a type
        // 0 row is dropped, and a new view and binder are made.
        if (convertView != null && viewType == currentType) {
            // skip creating view
            contentView = convertView;
            presenter = (BaseItemBinder) convertView.getTag(TAG_KEY_PRESENTER);
        } else {
            // create view
            contentView = createView(parent, viewType);
            presenter = getPresenter(viewType);
            // Both tags are written together so that a later reuse finds the binder that was
            // created for this layout.
            contentView.setTag(TAG_KEY_TYPE, viewType);
            contentView.setTag(TAG_KEY_PRESENTER, presenter);
        }

        // bind view
        bindPresenter(presenter, contentView, getItem(position), position);
        return contentView;
    }

    /**
     * The method can be override for MORE-VIEW-TYPE
     *
     * @param parent   parent
     * @param viewType view type
     * @return View
     */
    public abstract View createView(ViewGroup parent, int viewType);

    /**
     * The method should be override for MORE-VIEW-TYPE
     *
     * @param viewType view type
     */

    public abstract BaseItemBinder getPresenter(int viewType);

    private void bindPresenter(BaseItemBinder presenter,
                               View contentView,
                               D item,
                               int position) {

        // One binder serves each recycled view across many positions, so position is set again on
        // every bind.
        presenter.position = position;
        presenter.bind(contentView, item);
    }

}
