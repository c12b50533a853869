/*
 * Holds dispatch mode constants and maps an integer mode to a mode string.
 */
package jd.dd.dispatcher.rule;

public class RuleEngine {

    /**
     * 同步执行，单线程执行
     */
    public static final String SYNC = "sync";

    /**
     * 异步执行，多线程执行；如果是写操作，依旧需要独自执行
     */
    public static final String READ_ASYNC = "read_async";

    /**
     * 异步执行，多线程执行；也可以是写操作
     */
    public static final String READ_WRITE_ASYNC = "read_write_async";

    /**
     * 并发模式，与事务模式互斥，非事务模式的读写都是多线程调用
     */
    public static final int CONCURRENT = 100;

    /**
     * 事务模式，与并发模式互斥，当前线程调用了事务线程，其他线程的请求需等待，互斥
     */
    int TRANSACTION = 101;

    /**
     * 并发模式返回READ_ASYNC，其他返回空串
     */
    public static String getValue(int mode) {
        // Only CONCURRENT (100) maps to READ_ASYNC; any other mode, such as 101, falls through to
        // the empty string.
        switch (mode) {
            case CONCURRENT: {
                return READ_ASYNC;
            }
        }
        return "";
    }

}
