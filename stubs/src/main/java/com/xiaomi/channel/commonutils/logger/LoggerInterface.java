/* Stand-in for the Xiaomi push SDK (not served): where the SDK writes its log. */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
