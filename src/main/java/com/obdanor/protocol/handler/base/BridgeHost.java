/*
 * Contract between bridge handlers and the screen hosting the page. It exposes the Activity, the
 * event listener, the navigation bar and the login and share flags. Optional features have default
 * methods that return false, null or 0, or do nothing.
 */
package com.obdanor.protocol.handler.base;

import android.app.Activity;

import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;
import com.obdanor.entity.DDParam;
import com.obdanor.process.PinProvider;

public interface BridgeHost {

    Activity getActivity();

    WebEventListener getEventListener();

    boolean needLogin();

    boolean needShare();

    void onClickMore();

    default String getPin(){
      // PinProvider is asked on every call and nothing is cached here, so the value follows
      // whatever the provider reports at that time.
      return  PinProvider.getCurrentPin();
    }

    default boolean testWebGoBack() {
        return false;
    }

    default String getMutualCategory() {
        return null;
    }


    default boolean isMutualable() {
        return false;
    }

    default DDParam getDDParam() {
        return null;
    }

    default boolean isDDPlugin() {
        return false;
    }

    /**
     * A host that does not override these four size methods reports 0, which adds nothing to any
     * offset built from them.
     */
    default int getStatusBarHeight() {
        return 0;
    }

    default int getNavigationHeight() {
        return 0;
    }

    default int getStatusBarHeightDp() {
        return 0;
    }

    default int getNavigationHeightDp() {
        return 0;
    }

    default void transparentNavigation(boolean isLight) {

    }

    default void unTransparentNavigation() {

    }

    NavigationBar getNavBar();

    default void setHostTitle(String title) {

    }
}
