package jd.dd.dispatcher.rule;

/**
 * QUERY counts as read-only; every other value is treated as a write.
 */
public enum  OperateType {
    /**
     * 插入
     */
    INSERT,
    /**
     * 删除
     */
    DELETE,
    /**
     * 更新
     */
    UPDATE,
    /**
     * 查询
     */
    QUERY
}
