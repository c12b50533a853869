package com.meltatix.route;

/**
 * 路由相关类的标记接口
 */
public interface RouteTarget {

}
