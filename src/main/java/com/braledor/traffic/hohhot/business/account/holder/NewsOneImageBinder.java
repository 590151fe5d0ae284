/*
 * Fills a single-image news row from a news item with its title, time, first image and a click
 * that opens the item's URL in H5Activity. bindView is the generic entry point and casts its
 * arguments, so it must receive a MainNewsOneImageItemLayout and a ListNewsBean, or the cast
 * throws.
 */
package com.braledor.traffic.hohhot.business.account.holder;

import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.model.MainNewsModel;
import com.braledor.traffic.hohhot.business.account.view.MainNewsOneImageItemLayout;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NewsOneImageBinder extends BaseItemBinder {

    @Override
    public void bindView(View view, Object obj) {
        bindOneImage((MainNewsOneImageItemLayout) view, (MainNewsModel.ListNewsBean) obj);
    }

    public void bindOneImage(MainNewsOneImageItemLayout itemLayout, MainNewsModel.ListNewsBean newsBean) {
        // A null layout or item leaves the row as it was, including any click listener from an
        // earlier bind.
        if (itemLayout == null) {
            return;
        }
        if (newsBean == null) {
            return;
        }
        itemLayout.getTitle().setText(newsBean.getTitle());
        itemLayout.getTime().setText(newsBean.getTime());
        List<String> stringList = newsBean.getImg();
        // Only the first image is loaded; a null or empty list cancels any pending load and shows
        // the default icon.
        if (stringList != null && stringList.size() != 0) {
            // The default icon resource is passed to RequestOptions.jK for this load.
            Glide.with(itemLayout)
                    .load(stringList.get(0))
                    .apply(new RequestOptions().jK(R.drawable.news_default_icon))
                    .into(itemLayout.getImageView());
        } else {
            Glide.with(itemLayout).clear(itemLayout.getImageView());
            itemLayout.getImageView().setImageResource(R.drawable.news_default_icon);
        }
        // The listener captures this item and replaces any listener set by an earlier bind of the
        // same row.
        itemLayout.setOnClickListener(v -> H5Activity.startWithUrl(v.getContext(), newsBean.getUrl()));
    }
}
