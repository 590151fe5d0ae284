/*
 * News list adapter with two row kinds, chosen by each item's type. Type 0 gets the three-image
 * layout and binder; any other value gets the one-image ones. createViewHolder and createItemView
 * must keep the same split so each view is paired with a matching binder.
 */
package com.braledor.traffic.hohhot.business.account.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.business.account.holder.NewsOneImageBinder;
import com.braledor.traffic.hohhot.business.account.holder.NewsThreeImageBinder;
import com.braledor.traffic.hohhot.business.account.model.MainNewsModel;
import com.braledor.traffic.hohhot.business.account.view.MainNewsItemLayout;
import com.braledor.traffic.hohhot.business.account.view.MainNewsOneImageItemLayout;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.base.adapter.BaseAdapter;

public class MainNewsAdapter extends BaseAdapter<MainNewsModel.ListNewsBean> {

    @Override
    public BaseItemBinder createViewHolder(int itemViewType) {
        // Type 0 gets the three-image binder and every other type the one-image binder, matching
        // createItemView.
        if (itemViewType == 0) {
            return new NewsThreeImageBinder();
        }
        return new NewsOneImageBinder();
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return MainNewsItemLayout.newInstance(parent);
        }
        return MainNewsOneImageItemLayout.newInstance(parent);
    }

    /**
     * getItemViewType passes item types through unchanged, so only 0 and 1 fit within this count
     * of two.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data list, reports the one-image type instead of reading from the list.
        if (mData == null) {
            return 1;
        }
        return mData.get(position).getType();
    }
}
