package com.jd.nut.components.ui

/**
 * @param START 开始
 * @param PAUSE 暂停
 * @param RESET 重置
 * @param END 结束
 */
enum class NutCountdownState { START, PAUSE, RESET, END }
