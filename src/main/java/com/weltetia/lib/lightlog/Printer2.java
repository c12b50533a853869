package com.weltetia.lib.lightlog;

/**
 * 日志打印器
 */
public interface Printer2 {

    /**
     * 打印日志
     *
     * @param level 日志级别
     * @param tag   标签
     * @param msg   要打印的信息
     */
    void println(int level, String tag, String msg);

}
