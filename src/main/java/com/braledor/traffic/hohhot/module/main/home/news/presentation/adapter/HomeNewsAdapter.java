/*
 * Binds each NewsListResponse to a one-image row showing its title and time, plus the first entry
 * of its image list loaded through Glide with a placeholder. The constructor makes the adapter its
 * own child-click listener. bindNewsItem marks the ll_main_news child clickable on every row, so a
 * tap there reaches onItemChildClick and opens the item's url in H5Activity.
 */
package com.braledor.traffic.hohhot.module.main.home.news.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braledor.traffic.domain.bean.main.home.news.NewsListResponse;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeNewsAdapter extends BaseQuickAdapter<NewsListResponse, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    public HomeNewsAdapter() {
        super(R.layout.main_news_one_image_item_layout);
        // Only children registered through addOnClickListener in bindNewsItem send clicks to
        // onItemChildClick.
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListResponse item) {
        bindNewsItem(helper, item);
    }

    protected void bindNewsItem(BaseViewHolder helper, NewsListResponse item) {
        helper.addOnClickListener(R.id.ll_main_news);
        TextView time = helper.getView(R.id.tv_time);
        TextView title = helper.getView(R.id.tv_title);
        ImageView image = helper.getView(R.id.iv_image);

        title.setText(item.getTt());
        time.setText(item.getTm());

        // A null or empty image list, or a null first entry, goes to the clearing branches. For
        // example, an image list of [null, "b"] shows no picture, because only index 0 is read.
        if (item.getImg() != null && item.getImg().size() > 0) {
            String pic = item.getImg().get(0);
            if (pic != null) {
                Glide.with(mContext)
                        .load(pic)
                        .apply(new RequestOptions().placeholder(R.mipmap.news_default_icon))
                        .into(image);
            } else {
                // Rows are recycled, so any pending Glide load is cancelled and the drawable is
                // removed. Otherwise a reused row could keep an earlier item's picture.
                Glide.with(mContext).clear(image);
                image.setImageResource(0);
            }
        } else {
            Glide.with(mContext).clear(image);
            image.setImageResource(0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes mData directly, so it must match the adapter's data list.
        NewsListResponse item = mData.get(position);
        H5Activity.startWithUrl(mContext, item.getUrl());
    }
}
