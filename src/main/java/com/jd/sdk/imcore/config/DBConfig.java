package com.jd.sdk.imcore.config;

/**
 * Database settings supplied through IEnvConfig.dbConfig().
 */
public interface DBConfig {

    /**
     * 是否加密
     *
     * @return true 加密；false 不加密
     */
    boolean isEncrypt();

    /**
     * 是否打印sql执行语句
     *
     * @return true是；false否
     */
    boolean isPrintSql();

    /**
     * 数据库名前缀
     *
     * @return 前缀字符串
     */
    String dbPrefix();
}
