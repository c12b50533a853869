package jd.dd.waiter.ui.controller;

/**
 * The order detail's goods picking (OrderPickController): pick mode entered or left, and the picks done.
 */
public interface IOrderPickListener {
    void onEnterPickMode(boolean isEnter);

    void onFinishPick();
}
