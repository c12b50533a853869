package com.weltetia.lib.lightlog;

/**
 * 打印异常日志
 */
public interface ThrowablePrinter extends Printer2 {

    /**
     * 打印异常
     * @param level 日志级别
     * @param tag 标签
     * @param msg 消息
     * @param ex 异常
     */
    void logWithThrowable(int level, String tag, String msg, Throwable ex);
}
