/*
 * Shows the signed-in user's profile on a tab page and lets the user log out or switch background
 * alarm polling on and off. onCreateView only inflates the layout and caches the views, and
 * onViewCreated then fills them from the stored login info and wires the listeners, so the views
 * exist before any listener runs. Logout and the switch both write through AppPreferences and
 * start or stop AlarmServices through the hosting activity.
 */
package com.brivatix.police;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.police.bean.UserBean;
import com.brivatix.police.common.AppPreferences;
import com.brivatix.police.presenter.UserPresenter;
import com.brivatix.police.service.AlarmServices;
import com.brivatix.police.util.SSOUtil;

import java.util.Random;

public class AboutFragment extends BaseFragment {
    /**
     * Shared by every instance; within this class only getRandomInt reads it.
     */
    private static Random random = new Random();
    private ImageView ivavatar;
    private TextView jobType;
    private TextView rate;
    private SwitchCompat switchCompat;
    private TextView tvexit;
    private TextView tvname;
    private TextView tvnum;
    UserPresenter userPresenter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        this.tvexit = view.findViewById(R.id.tv_exit);
        this.tvnum = view.findViewById(R.id.tv_num);
        this.tvname = view.findViewById(R.id.tv_name);
        this.ivavatar = view.findViewById(R.id.iv_avatar);
        this.jobType = view.findViewById(R.id.tv_jobType);
        this.rate = view.findViewById(R.id.tv_rate);
        this.switchCompat = view.findViewById(R.id.sc_switch_alarm);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Name and email are filled in only for a logged-in session; otherwise the labels keep
        // whatever text the layout defines.
        if (SSOUtil.isLogin(getActivity())) {
            UserBean.ResultBean resultBean = AppPreferences.getLoginInfo(getActivity());
            this.tvnum.setText(resultBean.Email);
            this.tvname.setText(resultBean.Name);
        }
        this.tvexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit first asks for confirmation, and cancelling only dismisses the dialog and
                // leaves the session untouched.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AboutFragment.this.getActivity());
                alertDialogBuilder.setMessage("确定要退出应用吗？");
                alertDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // clear the session and stop alarm polling before leaving
                        AppPreferences.setLoginInfo(AboutFragment.this.getActivity(), null);
                        // The stored alarm switch is set back to on, so the next MainActivity
                        // launch starts AlarmServices again without the user touching the switch.
                        AppPreferences.setLastNotificationAlarm(AboutFragment.this.getActivity(), null);
                        AppPreferences.setStartAlarm(AboutFragment.this.getActivity(), true);
                        // The service is stopped before finish so polling does not continue after
                        // the stored session is cleared.
                        AboutFragment.this.getActivity().stopService(new Intent(AboutFragment.this.getActivity(), AlarmServices.class));
                        AboutFragment.this.getActivity().finish();
                    }
                });
                alertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.create().show();
            }
        });
        boolean isStart = AppPreferences.getStartAlarm(getActivity());
        // The saved state is applied before the listener is attached, so restoring it does not
        // start or stop the service.
        this.switchCompat.setChecked(isStart);
        this.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written first, so MainActivity reads the same choice on its
                // next launch.
                AppPreferences.setStartAlarm(AboutFragment.this.getActivity(), isChecked);
                if (isChecked) {
                    AboutFragment.this.getActivity().startService(new Intent(AboutFragment.this.getActivity(), AlarmServices.class));
                } else {
                    AboutFragment.this.getActivity().stopService(new Intent(AboutFragment.this.getActivity(), AlarmServices.class));
                }
            }
        });
    }

    /**
     * Returns an integer in the inclusive range min..max: for min 3 and max 5, nextInt(3) yields 0
     * to 2, and adding 3 gives 3 to 5. max must be at least min, or nextInt gets a bound of zero
     * or less and throws IllegalArgumentException; a span wider than Integer.MAX_VALUE overflows
     * to such a bound.
     */
    public static int getRandomInt(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }
}
