package com.ixvono.growth.entity

/**
 * typeText holds the display text; only Default uses a non-display value.
 */
enum class GrowCourseType(var typeText: String = "") {
    Default("default"),//默认类型
    VideoCourse("视频课"),//视频课
    ImageTextCourse("图文课"),//图文课
    ArticleCourse("文章"),//文章
    Case("案例")//案例
}
