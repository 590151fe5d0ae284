/*
 * Presenter for the list sample. loadTestData builds a 22-item list locally, marks four fixed
 * indexes as headers and the rest as content, declares two view types, and passes the model to the
 * view's showList. The ListLoaderImpl set as mModel is not called here.
 */
package com.braledor.traffic.hohhot.common.sample.mvp.presenter;

import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.sample.fragment.ListTestFragment;
import com.braledor.traffic.hohhot.common.sample.model.TestListModel;
import com.braledor.traffic.hohhot.common.sample.mvp.model.ListLoaderImpl;

import java.util.ArrayList;

public class ListTestPresenter extends BasePresenter<ListTestFragment,ListLoaderImpl>{

    {
        // An instance initializer runs for every constructor, so each presenter starts with a
        // model.
        mModel = new ListLoaderImpl();
    }

    public void loadTestData() {
        TestListModel listModel = new TestListModel();

        ArrayList<TestListModel.ListItem> list = new ArrayList<>();
        for (int index = 0;index<22;index++){

            // ListItem is an inner class and needs an enclosing TestListModel, so a separate
            // throwaway model is created for each item.
            TestListModel.ListItem item = new TestListModel().new ListItem();
            // a few fixed positions act as section headers (type 0)
            if (index == 0 || index == 3 || index == 8 || index == 17){
                item.setTitle("heard");
                item.setType(0);
            }else {
                item.setTitle("content");
                item.setType(1);
            }

            list.add(item);
        }
        listModel.setList(list);
        // Two types match header 0 and content 1, and ListTestAdapter reports this count from
        // getViewTypeCount.
        listModel.setViewTypeCount(2);
        mView.showList(listModel);
    }
}
