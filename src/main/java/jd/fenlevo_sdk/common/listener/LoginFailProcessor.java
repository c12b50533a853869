package jd.fenlevo_sdk.common.listener;

import jd.fenlevo_sdk.model.FailResult;

/**
 * Handles a refused password sign-in, by the server's reply code.
 */
public abstract class LoginFailProcessor {
    public abstract void handle0x64(FailResult result);

    public abstract void handle0x6a(FailResult result);

    public abstract void handleBetween0x77And0x7a(FailResult result);

    public abstract void handle0x8(FailResult result);

    public abstract void handleBetween0x7bAnd0x7e(FailResult result);

    public abstract void onSendMsg(FailResult result);

    public abstract void onSendMsgWithoutDialog(FailResult result);

    public abstract void onCommonHandler(FailResult result);

    public abstract void accountNotExist(FailResult result);

    public abstract void getBackPassword(FailResult result);
}
