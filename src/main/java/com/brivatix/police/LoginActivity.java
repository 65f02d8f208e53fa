/*
 * Logs the user in with a certificate password, a user name and a password. The click handler
 * checks the inputs, stores the certificate password, shows a spinner and calls
 * UserPresenter.login. Each callback path closes the spinner, and only a successful response
 * stores the login result, opens MainActivity and closes this screen.
 */
package com.brivatix.police;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatix.police.bean.UserBean;
import com.brivatix.police.common.AppPreferences;
import com.brivatix.police.presenter.UserPresenter;
import com.brivatix.police.view.CommonView;

public class LoginActivity extends BaseActivity {
    TextView btnCommitView;
    TextView etCertPwdView;
    EditText etNameView;
    EditText etPwdView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindView();
        this.btnCommitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String certPwd = LoginActivity.this.etCertPwdView.getText().toString();
                // The certificate password is required, and it is saved before the name and
                // password are checked, so it stays stored even when login later fails.
                if (TextUtils.isEmpty(certPwd)) {
                    Toast.makeText(LoginActivity.this.mContext, "请先输入证书密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                AppPreferences.setCertInfo(LoginActivity.this.mContext, certPwd);
                // Only a null Editable is rejected here; an empty name or password is still sent
                // to login.
                if (LoginActivity.this.etNameView.getText() == null || LoginActivity.this.etPwdView.getText() == null) {
                    Toast.makeText(LoginActivity.this.mContext, "请输入正确的用户名和密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String name = LoginActivity.this.etNameView.getText().toString();
                String pwd = LoginActivity.this.etPwdView.getText().toString();
                LoginActivity.this.showProgressLoading();
                UserPresenter userPresenter = new UserPresenter(LoginActivity.this.mContext);
                userPresenter.login(name, pwd, new CommonView<UserBean>() {
                    @Override
                    public void showToastMessage(String message) {
                        LoginActivity.this.dismissProgressLoading();
                        Toast.makeText(LoginActivity.this.mContext, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void showSuccessData(UserBean userBean) {
                        LoginActivity.this.dismissProgressLoading();
                        if (userBean != null) {
                            // A response with Success false shows its own Message, and a null
                            // response falls back to the msg_input_error string.
                            if (userBean.Success) {
                                MainActivity.start(LoginActivity.this);
                                // Saved so AboutFragment can show the user's name and email.
                                AppPreferences.setLoginInfo(LoginActivity.this, userBean.Result);
                                LoginActivity.this.finish();
                                return;
                            }
                            showToastMessage(userBean.Message);
                            return;
                        }
                        showToastMessage(LoginActivity.this.getResources().getString(R.string.msg_input_error));
                    }

                    @Override
                    public void showFail() {
                        // A failed request shows the same input-error text, and going through
                        // showToastMessage also closes the spinner.
                        showToastMessage(LoginActivity.this.getResources().getString(R.string.msg_input_error));
                    }
                });
            }
        });
    }

    private void bindView() {
        this.etNameView = findViewById(R.id.et_name);
        this.etPwdView = findViewById(R.id.et_pwd);
        this.btnCommitView = findViewById(R.id.tv_btn_login);
        this.etCertPwdView = findViewById(R.id.et_cert_pwd);
    }

    private void showProgressLoading() {
        // Each call creates a new dialog and overwrites the field, so dismissProgressLoading
        // reaches only the most recent one.
        this.progressDialog = new ProgressDialog(this.mContext);
        this.progressDialog.setMessage("登录中");
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.show();
    }

    private void dismissProgressLoading() {
        // Does nothing when no dialog was created or it is already closed.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
            this.progressDialog.dismiss();
        }
    }

    /**
     * Opens the login screen as a new activity from the given context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }
}
