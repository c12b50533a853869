package com.meltatix.transform.base

/**
 * 转换结果基类
 * 
 * 用于标识通过转换器转换后的结果
 */
abstract class TransformResult
