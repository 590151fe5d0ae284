/*
 * Adapts a TestListModel's items for a list with two row kinds. getItemViewType reads each item's
 * type, and createItemView and createBinder turn that type into a matching view and binder pair,
 * header for 0 and content otherwise. The constructor hands the model's list to setData once, but
 * the type lookups read model.getList() on every call, so both must refer to the same list.
 */
package com.braledor.traffic.hohhot.common.sample.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.common.base.adapter.BaseAdapter;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.sample.model.TestListModel;
import com.braledor.traffic.hohhot.common.sample.mvp.presenter.ContentItemBinder;
import com.braledor.traffic.hohhot.common.sample.mvp.presenter.HeaderItemBinder;
import com.braledor.traffic.hohhot.common.sample.view.TestHeardListItemView;
import com.braledor.traffic.hohhot.common.sample.view.TestListItemView;

import java.util.List;

public class ListTestAdapter extends BaseAdapter<TestListModel.ListItem> {

    private TestListModel model;

    public ListTestAdapter(TestListModel model) {
        this.model = model;
        if (this.model != null){
            setData(this.model.getList());
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Type 0 gets the header view; every other type, including the fallback 1 returned below,
        // gets the content view.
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
    public int getViewTypeCount() {
        // With no model there is only one row kind to report.
        if (model == null) return 1;
        return model.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // A missing model or list falls back to type 1, the content row.
        if (model == null) return 1;
        List<TestListModel.ListItem> list = model.getList();
        if (list == null) return 1;
        // position indexes the model's list directly and must be below its size; with the
        // presenter's sample data, position 3 returns 0, a header.
        return list.get(position).getType();
    }
}
