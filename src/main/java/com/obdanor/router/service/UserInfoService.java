/*
 * Declares user-info calls for refreshing user info, showing and dismissing a drop-down
 * PopupWindow, and fetching key values and a cookie string through callbacks.
 */
package com.obdanor.router.service;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import app.callback2.CallbackBase;
import app.event.ResultListener;

public interface UserInfoService {

    void updateUserInfo();

    /**
     * Returns the PopupWindow so the caller can later hand it to dismissDropWindow.
     */
    PopupWindow showDropWindow(Fragment mContext, View view, PopupWindow.OnDismissListener iDropDownListener);

    void dismissDropWindow(PopupWindow popupWindow);

    void getPtKeyVal(String domainName, String key, String pin, ResultListener resultListener);

    void getPtKey(String domainName, String key, String pin, ResultListener resultListener);

    void getCookieString(final String domainUrl, String jmClientID, CallbackBase jmCallback);
}
