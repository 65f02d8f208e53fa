/*
 * Fetches the news list through RxUtil and hands it to the view.
 */
package com.brivatix.police.presenter;

import android.content.Context;

import com.brivatix.police.bean.NewsBean;
import com.brivatix.police.util.RxUtil;
import com.brivatix.police.view.CommonView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class NewsPresenter extends BasePresenter {


    public NewsPresenter(Context context) {
        super(context);
    }


    /**
     * 获取新闻
     */
    public void getNews(final CommonView<List<NewsBean>> commonView) {

        // Only a success Consumer is supplied, so this presenter calls neither showFail nor
        // showToastMessage. The list reaches the view as received, even when it is empty.
        RxUtil.subscribe(mApiService.getNewsList(), new Consumer<List<NewsBean>>() {
            @Override
            public void accept(List<NewsBean> newsBeenList) throws Exception {
                commonView.showSuccessData(newsBeenList);

            }
        });

    }
}
