/*
 * Declares host navigation hooks for the home page, voice and video calls, web pages and meetings,
 * passing ContactUserBean data wherever users are involved.
 */
package com.jd.sdk.imui.facade;

import android.app.Activity;
import android.content.Context;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;

import java.util.ArrayList;

public interface IRouteProvider {

    /**
     * By default ignores uid and passes label to openWebView as the URL, so implementing
     * openWebView alone covers this route.
     */
    default void openJingMeGuide(Context context, String uid, String label) {
        openWebView(context, label);
    }

    void openHomePage(Activity context, int currentTabIndex);

    void openVoiceCall(Context context, ContactUserBean contactUserBean);

    void openVideoCall(Context context, ContactUserBean contactUserBean);


    /**
     * 打开h5页面
     */
    void openWebView(Context context, String url);

    void addMeetingMembersCallback(Context context, ArrayList<ContactUserBean> users);


    void openVoipMeeting(Context context, ArrayList<ContactUserBean> users);
}
