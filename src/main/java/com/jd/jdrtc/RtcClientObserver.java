/*
 * Callbacks for login state, room creation and removal, audio device errors and rejected calls,
 * all delivered on the client's handler thread; default methods are optional overrides.
 */
package com.jd.jdrtc;

public interface RtcClientObserver {
    void onLoginFailed(String reason);
    void onLoginReconnected();
    void onLoginKick();
    void onLoginDisconnected(String reason);
    void onLoginSuccess();
    void onLogout();
    default void onAudioDeviceError(boolean recording, String error) {}

    void onCreateRoomFailed(int errorCode, String error);

    default void onCreateRoomSuccess(Room room) {}

    void onNewRoom(Room room);

    void onRemoveRoom(Room room);

    default void onInvalidFunctionCall(String funcName, String errorMsg) {}
}
