/*
 * Exposes a text key and a pinyin key for indexing list items.
 */
package com.jd.sdk.imlogic.repository.bean;

public interface IndexableBean {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexByString);

    /**
     * 声明获取拼音的索引字段
     */
    String getFieldPinyinIndexBy();
}
