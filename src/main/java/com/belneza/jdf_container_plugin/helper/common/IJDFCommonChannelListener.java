package com.belneza.jdf_container_plugin.helper.common;

import java.util.List;
import java.util.Map;

/**
 * Results are keyed by getName(), so a repeated name overwrites an earlier listener's result.
 */
public interface IJDFCommonChannelListener {

    /**
     * @return 返回该listener注册的Method名称
     */
    List<String> getMethodNames();

    /**
     * @return 返回该Listener的名称，注意不可重复
     */
    String getName();

    /**
     * 方法被调用时回调
     * @param methodName 调用的Method名称
     * @param arguments 调用参数
     * @return 该方法的执行结果
     */
    Map onMethodCalled(String methodName, Map<String, Object> arguments);
}
