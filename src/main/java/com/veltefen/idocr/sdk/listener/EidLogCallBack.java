package com.veltefen.idocr.sdk.listener;

/** The host's receiver of the ID reader SDK's log lines and caught exceptions. */
public interface EidLogCallBack {
    void onLog(String msg);

    void onException(Exception e);
}
