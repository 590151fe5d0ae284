/*
 * Fills a TestRefreshItemLayout row by writing the item's title into the view returned by
 * getPayMode. Null values pass the casts in bindView unchanged, so the check below handles them.
 */
package com.braledor.traffic.hohhot.common.sample.mvp.presenter;

import android.view.View;

import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.sample.model.TestListModel;
import com.braledor.traffic.hohhot.common.sample.view.TestRefreshItemLayout;
import com.braledor.traffic.hohhot.common.util.ToastUtils;

public class RefreshItemBinder extends BaseItemBinder{

    @Override
    public void bindView(View v, Object itemData) {
        bindItem((TestRefreshItemLayout)v,(TestListModel.ListItem)itemData);
    }

    public void bindItem(TestRefreshItemLayout layout,TestListModel.ListItem item){
        // If either the layout or the item is null, a toast is shown instead; the message says the
        // view is null even when only the item is missing.
        if (layout != null && item != null){
            layout.getPayMode().setText(item.getTitle());
        }else {
            ToastUtils.show("view is null");
        }

    }
}
