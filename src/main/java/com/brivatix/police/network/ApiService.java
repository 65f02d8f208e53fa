/*
 * Retrofit interface in which each method makes one HTTP call and returns an RxJava Observable of
 * the parsed response. The calls fetch news, users, and alarms by time, by day or by page, and the
 * form-encoded login yields a UserBean.
 */
package com.brivatix.police.network;

import com.brivatix.police.bean.AlarmBean;
import com.brivatix.police.bean.NewsBean;
import com.brivatix.police.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Each path starts with a slash, so Retrofit resolves it against the host root of the base URL
     * and drops any path the base URL carries.
     */
    @GET("/news")
    Observable<List<NewsBean>> getNewsList();


    @GET("/api/alarms")
    Observable<List<AlarmBean>> getAlarmList();

    /**
     * getReportList is overloaded. This version sends one time query parameter, while the QueryMap
     * version calls a different path and sends each map entry as its own query parameter.
     */
    @GET("/api/report/get")
    Observable<List<AlarmBean>> getReportList(@Query("time") String time);

    /**
     * 报警查询
     *
     * @param params
     * @return
     */
    @GET("/api/alarm/GetByDay")
    Observable<List<AlarmBean>> getReportList(@QueryMap Map<String, String> params);




    @GET("/users")
    Observable<List<UserBean>> getUserList();


    /**
     * 登录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Login/Login")
    Observable<UserBean> login(@FieldMap Map<String, String> params);

    /**
     * 窗口提示报警
     *
     * @param time
     * @return
     */
    @GET("/api/alarm/GetByTime")
    Observable<List<AlarmBean>> getAlarmInfoService(@Query("time") String time, @Query("userId")int userId);

    /**
     * 报表数据
     *
     * @param page
     * @return
     */
    @GET("/api/alarm/Get")
    Observable<List<AlarmBean>> getAlarms(@Query("page") int page);


}
