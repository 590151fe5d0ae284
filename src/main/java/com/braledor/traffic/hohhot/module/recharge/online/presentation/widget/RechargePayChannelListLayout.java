/*
 * Builds a list of payment channel rows from RechargePayChannelInfo entries and keeps a single
 * selection among them. Each row is a PayManageModeItemLayout whose view id is its list index and
 * whose tag is its info object. A click checks the row with the clicked index, unchecks the rest
 * and records the chosen channel's name, which getCurrentPayChannelName returns.
 */
package com.braledor.traffic.hohhot.module.recharge.online.presentation.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.module.pay.manage.widgets.PayManageModeItemLayout;
import com.braledor.traffic.lib.common.utils.DisplayUtils;

import java.util.List;

/**
 * RechargePayChannelListLayout: 支付方式选择列表。
 */
public class RechargePayChannelListLayout extends LinearLayout {

    /**
     * Starts as the WeChat Pay name to match the one item BaseRechargeFragment marks checked. It
     * changes only when a row is clicked, not from the checked flags passed in.
     */
    private String selectedChannelName = StringUtils.getString(R.string.pay_manage_wechat_pay);

    public RechargePayChannelListLayout(Context context) {
        super(context);
    }

    public RechargePayChannelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Requires API 17 for setCompoundDrawablesRelativeWithIntrinsicBounds.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setPayChannelInfo(List<RechargePayChannelInfo> infoList){
        // A null or empty list adds nothing; otherwise rows are appended after any existing
        // children.
        if(infoList==null||infoList.isEmpty()){
            return;
        }
        for(int i=0;i<infoList.size();i++){
            RechargePayChannelInfo info = infoList.get(i);
            PayManageModeItemLayout itemLayout = PayManageModeItemLayout.inflateFromContext(getContext());
            itemLayout.getCheckBox().setVisibility(VISIBLE);
            itemLayout.getPayStatus().setVisibility(GONE);

            // The checkbox is made non-clickable so taps reach the row's listener, which manages
            // the checked state of all rows.
            itemLayout.getCheckBox().setClickable(false);
            itemLayout.getPayMode().setText(info.getName());
            itemLayout.getCheckBox().setChecked(info.isChecked());
            // The index doubles as the view id, which onChannelClicked relies on to find each row
            // again.
            itemLayout.setId(i);
            itemLayout.setTag(info);
            itemLayout.setOnClickListener(v -> onChannelClicked(infoList,v));
            itemLayout.getPayMode().setCompoundDrawablesRelativeWithIntrinsicBounds(info.getIconRes(),0,0,0);
            LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            // Each row is fixed at 50 dp, converted to pixels for this display.
            lp.height = DisplayUtils.dpToPx(50.0F,getContext());
            itemLayout.setLayoutParams(lp);
            addView(itemLayout);
        }
    }

    private void onChannelClicked(List info,View v){
        int clickId = v.getId();
        for(int i =0; i < info.size(); i++){
            // Rows are looked up by the index ids 0 to size-1, so this list must be the same one
            // used to build them.
            PayManageModeItemLayout itemLayout = findViewById(i);
            if(clickId == i){
                selectedChannelName = ((RechargePayChannelInfo) itemLayout.getTag()).getName();
                itemLayout.getCheckBox().setChecked(true);
            }else {
                itemLayout.getCheckBox().setChecked(false);
            }
        }
    }

    public String getCurrentPayChannelName() {
        return selectedChannelName;
    }

    public static class RechargePayChannelInfo{
        /**
         * Item 图标
         */
        private int iconRes;
        /**
         * Item 对应渠道名称
         */
        private String name;
        /**
         * Item 对应渠道类型代码
         */
        private int channelType;
        /**
         * Item 对应选中状态
         */
        private boolean checked;

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
