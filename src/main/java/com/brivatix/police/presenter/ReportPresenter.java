/*
 * Requests the report list for a given time and reports the result, or a failure, to a CommonView.
 */
package com.brivatix.police.presenter;

import android.content.Context;

import com.brivatix.police.bean.AlarmBean;
import com.brivatix.police.util.RxUtil;
import com.brivatix.police.view.CommonView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ReportPresenter extends BasePresenter {

    public ReportPresenter(Context context) {
        super(context);
    }


    /**
     * 获取报警列表
     *
     * @param dateStr 时间参数
     */
    public void getReportList(String dateStr, final CommonView<List<AlarmBean>> commonView) {
        // The time string is sent under the key "time" in a fresh parameter map from
        // BasePresenter.
        Map<String, String> baseMap = getBaseParams();
        baseMap.put("time", dateStr);
        RxUtil.subscribe(mApiService.getReportList(baseMap), new Observer<List<AlarmBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AlarmBean> list) {
                // Only null counts as failure, so an empty list still reaches showSuccessData.
                if (list != null) {
                    commonView.showSuccessData(list);
                } else {
                    commonView.showFail();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A request error becomes a plain failure, and no message is passed to the view.
                commonView.showFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
