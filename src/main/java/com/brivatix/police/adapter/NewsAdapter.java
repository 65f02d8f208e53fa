/*
 * Binds NewsBean items into news rows, showing the title, the body text, the author followed by
 * the time, and a cover image loaded through GlideUtil. Tapping a row opens CommonDetailActivity
 * with the item's content, title and cover.
 */
package com.brivatix.police.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.police.CommonDetailActivity;
import com.brivatix.police.R;
import com.brivatix.police.bean.NewsBean;
import com.brivatix.police.util.GlideUtil;
import com.jalritor.library.pullloadlibrary.CommonViewHolder;
import com.jalritor.library.pullloadlibrary.RecyclerViewCommonAdapter;

import java.util.List;

public class NewsAdapter extends RecyclerViewCommonAdapter<NewsBean> {


    public NewsAdapter(Context mContext, List<NewsBean> list) {
        super(mContext, list, R.layout.view_list_news_item);
    }

    @Override
    public void onListBindViewHolder(CommonViewHolder holder, final int position) {

        final NewsBean newsBean = getItem(position);
        TextView name = (TextView) holder.getView(R.id.tv_name);
        name.setText(newsBean.title);

        TextView content = (TextView) holder.getView(R.id.tv_content);
        TextView dateAuth = (TextView) holder.getView(R.id.tv_date_auth);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image_view);

        String contentStr = newsBean.content;
        String url = newsBean.cover;
        // Appends the time after an ampersand, so a cover of img?id=5 with time t1 loads
        // img?id=5&t1. A different time gives a different image address for the same cover.
        url = url + "&" + newsBean.time;
        GlideUtil.loadImage(mContext, url,  imageView);

        content.setText(contentStr);
        dateAuth.setText(newsBean.author+" "+newsBean.time);

        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the plain cover field, without the time that the list image appends.
                CommonDetailActivity.start(mContext,newsBean.content,newsBean.title,newsBean.cover);
            }
        });
    }

}
