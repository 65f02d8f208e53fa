/*
 * Wraps the API service's alarm calls and forwards each outcome to a CommonView. getAlarm fetches
 * one page through RxUtil. startAlarmAlertPollRequest runs a ten-second timer that sends a fresh
 * alarm-info request on each tick, but only while a login record exists, and reports the result on
 * the main thread. The caller owns the returned Disposable and must dispose it to stop the timer.
 */
package com.brivatix.police.presenter;

import android.content.Context;

import com.brivatix.police.bean.AlarmBean;
import com.brivatix.police.util.RxUtil;
import com.brivatix.police.util.SSOUtil;
import com.brivatix.police.view.CommonView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlarmPresenter extends BasePresenter {

    public AlarmPresenter(Context context) {
        super(context);
    }


    /**
     * 获取报警列表
     */
    public void getAlarm(int currentPageIndex, final CommonView<List<AlarmBean>> commonView) {

        // A null list is reported as failure, but an empty list still goes to showSuccessData,
        // unlike the poll below. An error shows the throwable's message, which can be null.
        RxUtil.subscribe(mApiService.getAlarms(currentPageIndex), new Observer<List<AlarmBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AlarmBean> alarmBeans) {
                if (alarmBeans != null) {
                    commonView.showSuccessData(alarmBeans);
                } else {
                    commonView.showFail();
                }

            }

            @Override
            public void onError(Throwable e) {
                commonView.showToastMessage(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 每10秒轮询一次报警信息（仅在已登录时请求）
     */
    public Disposable startAlarmAlertPollRequest(final String dateTime,  final int userId,final CommonView<List<AlarmBean>> commonView) {
        // The first tick comes after 10 seconds and then every 10 seconds. interval runs on
        // RxJava's computation scheduler, so the login check and the request dispatch happen off
        // the main thread. dateTime and userId are captured once, so every tick asks with the same
        // values.
        return Observable.interval(10, 10, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // This is checked on every tick rather than once, so logging out stops
                        // further requests without disposing the timer.
                        if (SSOUtil.isLogin(mContext)) {
                            mApiService.getAlarmInfoService(dateTime, userId)
                                    .subscribeOn(Schedulers.io()) //设置发生事件的线程为子线程
                                    .observeOn(AndroidSchedulers.mainThread())//设置订阅者是UI线程(主要是执行onNext()，调用UI组件)
                                    .subscribe(new Observer<List<AlarmBean>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(List<AlarmBean> alarmBeans) {
                                            // Both null and empty count as failure here, so the
                                            // view only gets showSuccessData with at least one
                                            // alarm.
                                            if (alarmBeans != null&&alarmBeans.size()>0) {
                                                commonView.showSuccessData(alarmBeans);
                                            } else {
                                                commonView.showFail();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            commonView.showToastMessage(e.getMessage());
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    }
                });
    }

}
