/*
 * Fills a header row. bindView casts the view to TestHeardListItemView and the data to
 * TestListModel.ListItem, so it must be paired only with that view, as the adapters do for type 0.
 * The row shows the item's title and toasts when clicked.
 */
package com.braledor.traffic.hohhot.common.sample.mvp.presenter;

import android.view.View;

import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.sample.model.TestListModel;
import com.braledor.traffic.hohhot.common.sample.view.TestHeardListItemView;
import com.braledor.traffic.hohhot.common.util.ToastUtils;

public class HeaderItemBinder extends BaseItemBinder{

    @Override
    public void bindView(View v, Object itemData) {
        bindItem((TestHeardListItemView)v,(TestListModel.ListItem) itemData);
    }

    public void bindItem(TestHeardListItemView view, TestListModel.ListItem headItem){
        view.getTitle().setText(headItem.getTitle());
        // Every bind installs a fresh listener, so a reused view never keeps an old one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ToastUtils.show("heard");
            }
        });
    }
}
