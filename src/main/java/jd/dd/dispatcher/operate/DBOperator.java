package jd.dd.dispatcher.operate;

import jd.dd.dispatcher.operate.entity.DBResult;

/**
 * 数据库操作抽象类
 *
 */
public abstract class DBOperator {

    /**
     * 处理函数
     *
     * @return 结果
     */
    public abstract DBResult process();
}
