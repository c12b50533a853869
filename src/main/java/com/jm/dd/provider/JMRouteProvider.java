package com.jm.dd.provider;

import android.app.Activity;
import android.content.Context;

import com.jd.jm.router.Router;
import com.jd.lib.avsdk.JDRtcSdk;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imui.facade.IRouteProvider;
import com.obdanor.web.helper.WebLauncher;

import java.util.ArrayList;

/**
 * The IM UI's way out to the app: its home (the group pages pass intent flags, not a tab index),
 * its web screen and its one-to-one call screen.
 */
public class JMRouteProvider implements IRouteProvider {

    @Override
    public void openHomePage(Activity context, int flags) {
        Router.buildPostcard(context, "/JmApp/JMMainTabActivity").withFlags(flags).navigate();
    }

    @Override
    public void openVoiceCall(Context context, ContactUserBean contactUserBean) {
        JDRtcSdk.call(callee(contactUserBean), 0);
    }

    @Override
    public void openVideoCall(Context context, ContactUserBean contactUserBean) {
        JDRtcSdk.call(callee(contactUserBean), 1);
    }

    @Override
    public void openWebView(Context context, String url) {
        WebLauncher.openWeb(context, url);
    }

    @Override
    public void addMeetingMembersCallback(Context context, ArrayList<ContactUserBean> users) {
        // the app has no multi-party call screen (RtcMutipleManager refuses such rooms)
    }

    @Override
    public void openVoipMeeting(Context context, ArrayList<ContactUserBean> users) {
        // the app has no multi-party call screen (RtcMutipleManager refuses such rooms)
    }

    private static UserInfo callee(ContactUserBean contact) {
        UserInfo info = new UserInfo();
        info.setPin(contact.getUserPin());
        info.setAppId(contact.getUserApp());
        info.setName(contact.getNickname());
        info.setAvatar(contact.getAvatar());
        return info;
    }
}
