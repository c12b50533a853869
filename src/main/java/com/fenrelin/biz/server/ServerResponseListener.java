package com.fenrelin.biz.server;

import android.os.Bundle;

/**
 * The answer of a bank card service request: its data as a Bundle, or an error code.
 */
public interface ServerResponseListener {
    void onFail(int code, String message);

    void onResponse(Bundle bundle);
}
