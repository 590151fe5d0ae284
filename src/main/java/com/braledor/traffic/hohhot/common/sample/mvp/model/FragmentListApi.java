/*
 * Model contract for loading a list for a ListTestFragment. The outcome arrives through a
 * ResultCallback typed to BaseHttpModel.
 */
package com.braledor.traffic.hohhot.common.sample.mvp.model;

import com.braledor.traffic.hohhot.common.base.mvp.BaseModel;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.ResultCallback;
import com.braledor.traffic.hohhot.common.sample.fragment.ListTestFragment;

public interface FragmentListApi extends BaseModel{
    void loadList(ListTestFragment fragment, ResultCallback<BaseHttpModel> callback);
}
