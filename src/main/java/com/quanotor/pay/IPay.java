package com.quanotor.pay;

/**
 * The screen that IPCHelper drives: it takes the order handed over by the calling app and closes
 * once the outcome has been reported.
 */
public interface IPay {
    void close();

    void gotoPay(IPCHelper.OrderInfo orderInfo);
}
