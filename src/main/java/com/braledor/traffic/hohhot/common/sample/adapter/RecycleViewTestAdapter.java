/*
 * RecyclerView-style counterpart of ListTestAdapter over the same TestListModel items. Type 0 is
 * paired with a header view and HeaderItemBinder, and any other type with a content view and
 * ContentItemBinder. Types come from each item's getType, and no view-type count is overridden
 * here.
 */
package com.braledor.traffic.hohhot.common.sample.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.common.base.adapter.BaseRecycleAdapter;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.sample.model.TestListModel;
import com.braledor.traffic.hohhot.common.sample.mvp.presenter.ContentItemBinder;
import com.braledor.traffic.hohhot.common.sample.mvp.presenter.HeaderItemBinder;
import com.braledor.traffic.hohhot.common.sample.view.TestHeardListItemView;
import com.braledor.traffic.hohhot.common.sample.view.TestListItemView;

import java.util.List;

public class RecycleViewTestAdapter extends BaseRecycleAdapter<TestListModel.ListItem> {

    private TestListModel model;
    /**
     * A null model skips setData, so the adapter keeps whatever data the base class starts with.
     */
    public RecycleViewTestAdapter(TestListModel mode){
        model = mode;
        if (model != null){
            setData(model.getList());
        }
    }
    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return TestHeardListItemView.newInstance(parent);
        }
        return TestListItemView.newInstance(parent);
    }

    @Override
    public BaseItemBinder createBinder(int type) {
        if (type == 0) {
            return new HeaderItemBinder();
        }
        return new ContentItemBinder();
    }

    @Override
    public int getItemViewType(int position) {
        // Missing model or list yields type 1, a content row; otherwise position must be within
        // the model's list.
        if (model == null) return 1;
        List<TestListModel.ListItem> list = model.getList();
        if (list == null) return 1;
        return list.get(position).getType();
    }
}
