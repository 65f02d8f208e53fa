/*
 * Subscribes to an Observable on the io scheduler and delivers its events on the Android main
 * thread. They go either to a full Observer, which also hears errors and completion, or to a
 * Consumer that receives results alone.
 */
package com.brivatix.police.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在子线程执行，结果回到UI线程
 */
public class RxUtil {

    public static <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A failed request is dropped: the caller only hears of results.
     */
    public static <T> void subscribe(Observable<T> observable, Consumer<T> consumer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    // Passing an error handler, even an empty one, keeps RxJava 2 from routing the
                    // error to RxJavaPlugins as OnErrorNotImplementedException.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
