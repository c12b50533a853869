/*
 * Callback delivering an aid result: a success flag, the aid, and a state.
 */
package com.jm.dd.app;

public interface DDLoginResultListener {

    void onGetAidResult(boolean isSuccess, String aid,  int state);

}
