/*
 * Extends the API callback so that an error payload equal to the string "false" is treated as an
 * ended session. After the base handling, it clears the stored user info, marks the app logged out
 * and opens the login screen from the top activity.
 */
package com.milatec.childrenmalluser.util;

import android.content.Intent;

import cn.zero.android.common.util.StringUtils;

import com.milatec.childrenmalluser.ui.lar.LoginAty;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.config.WeApplication;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.web.ApiListener;

public abstract class MyApiListener<T> extends ApiListener<T> {
    @Override
    public void onError(String data) {
        super.onError(data);
        // The emptiness check runs first, so a null payload never reaches equals.
        if (!StringUtils.isEmpty(data)&&data.equals("false")){
            WeApplication.getInstance().setUserInfo(null);
            LoginStatus.setLogin(false);
            AppManager.getInstance().getTopActivity().startActivity(new Intent(AppManager.getInstance().getTopActivity(), LoginAty.class));
        }
    }
}
