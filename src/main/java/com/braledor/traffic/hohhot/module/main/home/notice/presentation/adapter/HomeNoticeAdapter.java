/*
 * Binds each HomeNoticeResponse into a notice row: title, a type tag chosen by type code, a time
 * line and an optional picture loaded through Glide. The time line is the formatted createTime
 * when extend is null or empty. Otherwise extend is parsed as JSON into Extend and shown as a
 * begin–end range. A tap on the ll_main_news child opens the item's url in H5Activity, through the
 * child-click listener the constructor registers on the adapter itself.
 */
package com.braledor.traffic.hohhot.module.main.home.notice.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braledor.traffic.domain.bean.main.home.notice.Extend;
import com.braledor.traffic.domain.bean.main.home.notice.HomeNoticeResponse;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.DateUtils;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeNoticeAdapter extends BaseQuickAdapter<HomeNoticeResponse, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    public HomeNoticeAdapter() {
        super(R.layout.main_notice_item_layout);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeNoticeResponse item) {
        bindNoticeItem(helper, item);
    }

    protected void bindNoticeItem(BaseViewHolder helper, HomeNoticeResponse item) {
        helper.addOnClickListener(R.id.ll_main_news);
        TextView time = helper.getView(R.id.tv_time);
        TextView title = helper.getView(R.id.tv_title);
        TextView type = helper.getView(R.id.tv_type);
        ImageView image = helper.getView(R.id.iv_image);

        title.setText(item.getTitle());
        // The tag's text and background are set from the numeric type; see setTypeLabel for the
        // codes handled.
        setTypeLabel(item.getType(), type);

        if (item.getExtend() == null || item.getExtend().isEmpty()) {
            //在此 设置 时间
            time.setText(DateUtils.formatDate(item.getCreateTime()));
        } else {
            // fastjson maps the extend JSON string onto Extend, whose beginTime and endTime supply
            // the range.
            Extend extend = JSON.parseObject(item.getExtend(), Extend.class);
            // Each time value is turned into its string form and parsed back as a long. For
            // example, a beginTime of 1500 becomes "1500" and then 1500L. A null field becomes
            // "null", which Long.parseLong rejects with NumberFormatException.
            time.setText(DateUtils.formatDateRange(Long.parseLong(extend.getBeginTime() + ""), Long.parseLong(extend.getEndTime() + "")));
        }

        String pic = item.getPic();
        // Only null skips Glide, so a non-null picture string of any content is handed to Glide
        // and shows the placeholder while it loads.
        if (pic != null) {
            Glide.with(mContext)
                    .load(pic)
                    .apply(new RequestOptions().placeholder(R.mipmap.news_default_icon))
                    .into(image);

        } else {
            // Rows are recycled, so any pending Glide load is cancelled and the drawable is
            // removed. Otherwise a reused row could keep an earlier notice's picture.
            Glide.with(mContext).clear(image);
            image.setImageResource(0);
        }
    }

    /**
     * 设置 Type 标签的 文字颜色背景样式
     */
    private void setTypeLabel(int type, TextView typeTag) {
        // Only codes 1 and 2 change the tag. Any other code leaves the text and background the
        // recycled TextView already had, so such a row keeps whatever label it last showed.
        switch (type) {
            case 1:
                typeTag.setText(StringUtils.getString(R.string.notice));
                typeTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_home_type_notice));
                break;
            case 2:
                typeTag.setText(StringUtils.getString(R.string.activity));
                typeTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_home_type_activity));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes mData directly, so it must match the adapter's data list.
        HomeNoticeResponse item = mData.get(position);
        H5Activity.startWithUrl(mContext, item.getUrl());
    }
}
