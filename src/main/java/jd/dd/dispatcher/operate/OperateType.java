package jd.dd.dispatcher.operate;

/**
 * 数据库操作类型
 */
public enum OperateType {
    // 插入
    INSERT,
    // 删除
    DELETE,
    // 更新数据
    UPDATE,
    // 查询数据
    QUERY
}
