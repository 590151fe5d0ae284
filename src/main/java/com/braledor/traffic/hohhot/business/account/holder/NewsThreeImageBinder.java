/*
 * Fills a three-image news row with its title, time, up to three images and a click that opens the
 * item's URL in H5Activity. bindView casts its arguments, so callers must pass a
 * MainNewsItemLayout and a ListNewsBean.
 */
package com.braledor.traffic.hohhot.business.account.holder;

import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.model.MainNewsModel;
import com.braledor.traffic.hohhot.business.account.view.MainNewsItemLayout;
import com.braledor.traffic.hohhot.common.base.mvp.BaseItemBinder;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NewsThreeImageBinder extends BaseItemBinder {

    @Override
    public void bindView(View view, Object obj) {
        bindThreeImages((MainNewsItemLayout) view, (MainNewsModel.ListNewsBean) obj);
    }

    public void bindThreeImages(MainNewsItemLayout itemLayout, MainNewsModel.ListNewsBean newsBean) {
        if (itemLayout == null) {
            return;
        }
        if (newsBean == null) {
            return;
        }
        itemLayout.getTitle().setText(newsBean.getTitle());
        itemLayout.getTime().setText(newsBean.getTime());
        List<String> stringList = newsBean.getImg();
        // Images appear only when the list has at least three entries; with 0, 1 or 2 entries all
        // three views are hidden, and entries after the third are ignored. For example, a list of
        // two URLs hides every image.
        if (stringList != null && stringList.size() >= 3) {
            // Visibility is set back to VISIBLE because an earlier bind may have hidden these
            // views.
            itemLayout.getImageView1().setVisibility(View.VISIBLE);
            itemLayout.getImageView2().setVisibility(View.VISIBLE);
            itemLayout.getImageView3().setVisibility(View.VISIBLE);
            Glide.with(itemLayout)
                    .load(stringList.get(0))
                    .into(itemLayout.getImageView1());
            Glide.with(itemLayout)
                    .load(stringList.get(1))
                    .into(itemLayout.getImageView2());
            // Only the third image gets the default icon through jK; the first two load without
            // it.
            Glide.with(itemLayout)
                    .load(stringList.get(2))
                    .apply(new RequestOptions().jK(R.drawable.news_default_icon))
                    .into(itemLayout.getImageView3());
        } else {
            // No Glide clear is issued here, so the hidden views keep whatever image or load an
            // earlier bind gave them.
            itemLayout.getImageView1().setVisibility(View.GONE);
            itemLayout.getImageView2().setVisibility(View.GONE);
            itemLayout.getImageView3().setVisibility(View.GONE);
        }
        // The click listener is set in both branches, so a row without images still opens its URL.
        itemLayout.setOnClickListener(v -> H5Activity.startWithUrl(v.getContext(), newsBean.getUrl()));
    }
}
