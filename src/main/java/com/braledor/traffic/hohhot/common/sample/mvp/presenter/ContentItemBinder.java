/*
 * Fills a content row. bindView casts the view to TestListItemView and the data to
 * TestListModel.ListItem, so it must be paired only with that view, as the adapters do for
 * non-zero types; any other pairing throws ClassCastException.
 */
package com.braledor.traffic.hohhot.common.sample.mvp.presenter;

import android.view.View;

import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.sample.model.TestListModel;
import com.braledor.traffic.hohhot.common.sample.view.TestListItemView;
import com.braledor.traffic.hohhot.common.util.ToastUtils;

public class ContentItemBinder extends BaseItemBinder{

    @Override
    public void bindView(View v, Object itemData) {
        bindItem((TestListItemView)v,(TestListModel.ListItem)itemData);
    }

    public void bindItem(TestListItemView view, TestListModel.ListItem item){
        view.getTitle().setText(item.getTitle());
        // Each bind sets a new listener, replacing the one left on a recycled view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("content");
            }
        });
    }
}
