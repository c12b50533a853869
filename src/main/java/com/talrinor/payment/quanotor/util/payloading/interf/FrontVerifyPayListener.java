package com.talrinor.payment.quanotor.util.payloading.interf;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

/**
 * The end of a front-verified pay: it failed (needExit: the flow ends), or the server answered.
 */
public interface FrontVerifyPayListener {
    void failure(boolean needExit);

    void finish(LocalPayResponse response);
}
