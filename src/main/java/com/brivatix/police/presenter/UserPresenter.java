/*
 * Handles user calls: it loads the user list and performs login, passing results to a CommonView.
 * Login credentials go into the request map. Request errors appear as a fixed localized message
 * instead of the exception text.
 */
package com.brivatix.police.presenter;

import android.content.Context;

import com.brivatix.police.R;
import com.brivatix.police.bean.UserBean;
import com.brivatix.police.util.RxUtil;
import com.brivatix.police.view.CommonView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class UserPresenter extends BasePresenter {

    public UserPresenter(Context context) {
        super(context);
    }


    /**
     * 获取用户列表
     */
    public void getUsers(final CommonView<List<UserBean>> commonView) {

        // This subscription handles success only: the list goes to the view unchanged, and no
        // failure callback is made.
        RxUtil.subscribe(mApiService.getUserList(), new Consumer<List<UserBean>>() {
            @Override
            public void accept(List<UserBean> userBeenList) throws Exception {
                commonView.showSuccessData(userBeenList);

            }
        });

    }

    public void login(String userName, String passWord, final CommonView<UserBean> commonView) {
        Map<String, String> baseMap = getBaseParams();
        // These keys are sent exactly as written, so renaming them changes what the login request
        // sends.
        baseMap.put("UsernameOrEmailAddress", userName);
        baseMap.put("Password", passWord);

        RxUtil.subscribe(mApiService.login(baseMap), new Observer<UserBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserBean userBean) {
                if (userBean != null) {
                    commonView.showSuccessData(userBean);
                } else {
                    commonView.showFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The exception text is dropped and the msg_request_error string resource is shown
                // instead, so network details never reach the user.
                commonView.showToastMessage(mContext.getString(R.string.msg_request_error));
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
