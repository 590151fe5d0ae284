/*
 * Holds the messages shown by MsgActivity in an observable list and fills it once, in init, with
 * everything MessageDataStore returns. Appending keeps the same list object that the activity's
 * adapter observes.
 */
package com.braledor.traffic.hohhot.ui.trans;

import android.content.Context;
import android.databinding.ObservableArrayList;

import com.braledor.traffic.hohhot.data.store.MessageDataStore;
import com.braledor.traffic.hohhot.data.entity.MsgJG;

import xuqk.github.zlibrary.baseui.BaseViewModel;

public class MsgViewModel extends BaseViewModel {
    
    public ObservableArrayList<MsgJG> mMsgList = new ObservableArrayList<>();
    
    public MsgViewModel(Context context) {
        super(context);
    }
    
    @Override
    public void init() {
        getMsgList();
    }
    
    private void getMsgList() {
        mMsgList.addAll(MessageDataStore.getMsgList());
    }
}
