/*
 * Routes the mini-program SDK's log calls to LogFacade. Only the (tag, msg) and (tag, Throwable)
 * overloads of d, e, v and w forward anything, mapping d to debug, e to fine, v to warn and w to
 * notice. Every other overload, including all i forms and json, has an empty body.
 */
package com.jd.jmminiprogram.impl;

import com.weltetia.manto.sdk.api.IMantoLog;

import logging2.LogFacade;

/**
 * 小程序sdk 日志适配器
 */
public class MiniLogAdapter implements IMantoLog {
    @Override
    public void d(String tag, String msg) {
        LogFacade.debug(tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {

    }

    @Override
    public void d(String tag, Object... obj) {

    }

    @Override
    public void d(String tag, Throwable tr) {
        // Only the throwable's message is passed, so the stack trace is not logged, and a
        // throwable without a message passes null. A null tr throws NullPointerException here.
        LogFacade.debug(tag, tr.getMessage());
    }

    @Override
    public void e(String tag, String msg) {
        LogFacade.fine(tag, msg);

    }

    @Override
    public void e(String tag, String msg, Throwable tr) {

    }

    @Override
    public void e(String tag, Object... obj) {

    }

    @Override
    public void e(String tag, Throwable tr) {
        // Uses the same message-only handling as the debug form, sent at the fine level.
        LogFacade.fine(tag, tr.getMessage());
    }

    @Override
    public void i(String tag, String msg) {

    }

    @Override
    public void i(String tag, String msg, Throwable tr) {

    }

    @Override
    public void i(String tag, Throwable tr) {
    }

    @Override
    public void i(String tag, Object... obj) {

    }

    @Override
    public void json(String tag, String json) {

    }

    @Override
    public void v(String tag, String msg) {
        LogFacade.warn(tag, msg);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {

    }

    @Override
    public void v(String tag, Object... obj) {

    }

    @Override
    public void v(String tag, Throwable tr) {
        LogFacade.warn(tag, tr.getMessage());

    }

    @Override
    public void w(String tag, String msg) {
        LogFacade.notice(tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {

    }

    @Override
    public void w(String tag, Object... obj) {

    }

    @Override
    public void w(String tag, Throwable tr) {
        LogFacade.notice(tag, tr.getMessage());

    }
}
