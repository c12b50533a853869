/*
 * Maps growth item kinds to numeric type codes and labels, with 0 as fallback.
 */
package com.ixvono.growth.adapter

enum class GrowItemType(var typeValue: Int = -1, private var typeText: String = "") {
    Default(0, ""), //垫底
    Course(1, "课程"), //课程类型
    Rule(2, "规则"), //规则类型
    Task(3, "任务"), //任务类型
}
