/*
 * Shows TestListModel items in a list with one row kind. Every position gets a
 * TestRefreshItemLayout and a RefreshItemBinder, whatever the item's type. No constructor supplies
 * data, so items must be set through the base class.
 */
package com.braledor.traffic.hohhot.common.sample.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.common.base.adapter.BaseAdapter;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.sample.model.TestListModel;
import com.braledor.traffic.hohhot.common.sample.mvp.presenter.RefreshItemBinder;
import com.braledor.traffic.hohhot.common.sample.view.TestRefreshItemLayout;

public class RefreshAdapter extends BaseAdapter<TestListModel.ListItem> {
    @Override
    public BaseItemBinder createBinder(int type) {
        return new RefreshItemBinder();
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return TestRefreshItemLayout.newInstance(parent);
    }
}
