/*
 * Mirrors NewVenderTask field for field, but its buttons, benefit value and right value use
 * NewVenderTaskButton6, LabelValue6 and RightDTO6 instead.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * Equality, hashCode and copy cover all thirteen properties. None has a default, so every
 * constructor call must pass each argument, even if it is null.
 */
data class NewVenderTask6(
        val taskCode: String?,
//         taskName 静态标题
        val taskName: String?,
//        taskDesc 动态描述
        val taskDesc: String?,
        //运营标题
        val operationTitle: String?,
        //运营slogan
        val operationSlogan: String?,
        val operationImages: List<String>?,
        //完成状态
        val finishStatus: Int?,
        val primaryButton: NewVenderTaskButton6?,
        val secondaryButton: NewVenderTaskButton6?,
        val benefitDesc: String?,
        val benefitValue: LabelValue6?,
        val rightValue: RightDTO6?,

        // 模板类型
        val templateType: Int?
) : Serializable
