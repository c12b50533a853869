package com.meltatix.transform.base

/**
 * 响应数据转换器接口
 * 
 * 定义将原始响应对象转换为目标结果对象的标准方法
 * 所有转换器都必须实现此接口
 * 
 * @param T 原始响应对象类型，必须是BaseResponse的子类
 * @param R 转换后的结果对象类型，必须是TransformResult的子类
 */
interface ResponseTransformer<T : BaseResponse, R : TransformResult> {
    /**
     * 转换方法
     * 
     * 将原始响应对象转换为目标结果对象
     * 每个具体的转换器都需要实现这个方法来定义自己的转换逻辑
     * 
     * @param response 原始响应对象
     * @return 转换后的结果对象
     */
    fun convert(response: T): R
}
