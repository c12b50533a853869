/*
 * Holds one task's display data as a single immutable value: titles, description, operation texts
 * and images, finish status, two buttons, and benefit, right and template values.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * Every property is nullable, so readers must handle absent values. Java serialization of an
 * instance also needs each non-null nested value to be serializable.
 */
data class NewVenderTask(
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
        val primaryButton: NewVenderTaskButton?,
        val secondaryButton: NewVenderTaskButton?,
        val benefitDesc: String?,
        val benefitValue: LabelValue?,
        val rightValue: RightDTO?,

        // 模板类型
        val templateType: Int?
) : Serializable
