package jd.dd.waiter.util;

import java.io.Serializable;

/**
 * One account's presence as the chat core keeps it (AppConfig's presence cache, keyed by app_pin):
 * whose it is (app, pin and their joined key), for which signed-in account (toPin), its status code
 * and its client type (ct) from the status broadcasts.
 */
public class LocalStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    public String app;
    public String pin;
    public String app_pin;
    public String toPin;
    public int status;
    public int ct;
}
