/*
 * Drag item that calls router service methods on /LoginModule/LoginService, after the base
 * handling and with the view's context as the parameter. Click calls jumpAccountList and long
 * click calls execSwitchEnv.
 */
package com.meltatix.entity;

import android.view.View;

import com.jd.jm.router.Router;
import com.jm.performance.env.DragItem;

public class LoginDragItem extends DragItem {
    @Override
    public String getName() {
        return "切换账号";
    }

    @Override
    public void execClick(View view) {
        super.execClick(view);
        Router.buildServiceRequest("/LoginModule/LoginService", "jumpAccountList")
                .withParams(view.getContext()).invokeForResult();
    }

    @Override
    public void execLongClick(View view) {
        super.execLongClick(view);
        Router.buildServiceRequest("/LoginModule/LoginService", "execSwitchEnv")
                .withParams(view.getContext()).invokeForResult();
    }
}
