package com.meltatix.transform.base

import java.io.Serializable

/**
 * 基础响应对象
 * 
 * 所有API响应对象的基类
 */
abstract class BaseResponse : Serializable
