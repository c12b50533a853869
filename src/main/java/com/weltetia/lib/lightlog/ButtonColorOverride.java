package com.weltetia.lib.lightlog;

/**
 * 按级别输出一条日志的接口, 由 {@link BaseLogger} 实现
 */
public interface ButtonColorOverride {
    void verbose(String msg);

    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg);
}
