package com.weltetia.sdk.talos;

import com.weltetia.lib.lightlog.Printer2;

/**
 * Printer of a LightLogger that writes through the log SDK (a_2), by Android log level:
 * 2 verbose, 3 debug, 4 info, 5 warn, 6 and above error.
 */
public class LogXBridge implements Printer2 {

    @Override
    public void println(int level, String tag, String msg) {
        if (level <= 2) {
            a_2.v(tag, msg);
        } else if (level == 3) {
            a_2.a(tag, msg);
        } else if (level == 4) {
            a_2.d(tag, msg);
        } else if (level == 5) {
            a_2.k(tag, msg);
        } else {
            a_2.y(tag, msg);
        }
    }
}
