package com.ixvono.entity

import java.io.Serializable

/**
 * 最新一堂课
 */
data class LiveNewCourse(
   //课程id
    val courseId: String?,
  //课程简介
    val contentAbstract: String?,
  //课程房间id
    val roomId: String?,
//直播开始时间
    val beginTime: String?,
  //拉流地址
    val pullAddress: String?,
  //课程标题
    val courseName: String?,
  //课程在线状态
    var status: Int?,
  //课程封面
    val courseCover: String?,
  //当前学员人数
    val currentViewer: Long?,
 //老师姓名
    val teacherName: String?,
 //提醒状态
    val reminded: Boolean?,
 //跳转地址
    val teacherUrl: String?,
//分享的链接
    val shareUrl: String?,
  //分享的title
    val shareTitle: String?,
  //分享的内容
    val shareContent: String?,
  /**
   * 课程类型：
   * 0、直播
   * 1、录播
   * 2、专栏
   * 3、1v1课
   */
    val courseType: Int?
) : Serializable
