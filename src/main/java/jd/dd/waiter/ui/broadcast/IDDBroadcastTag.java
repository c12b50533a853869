/*
 * String constants naming a dd event broadcast action, its event key, two event names and a
 * parameter key.
 */
package jd.dd.waiter.ui.broadcast;

public interface IDDBroadcastTag {
    String ACTION = "dd.event.action";
    String EVENT_KEY = "dd.event.key";
    String EVENT_H5_NOTIFY = "h5callback";
    String EVENT_NATIVE_NOTIFY = "nativeCallback";
    String PARAM = "param";
}
