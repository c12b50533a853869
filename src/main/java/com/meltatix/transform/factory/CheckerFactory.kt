/*
 * Builds FieldChecker instances that check a nullable input field and return a CheckResult with a
 * success flag, an error message and a value. The scalar checkers pass a non-null value through
 * unchanged; on null they fail with a message that names fieldPath and still supply
 * orDefault(defaultValue), so a failed check has a usable value. listChecker wraps an element
 * checker and gives each item an indexed path. createObjectChecker hands the value to a
 * BaseTransformer and turns the transformer's recorded field errors into the result.
 */
package com.meltatix.transform.factory

import com.meltatix.transform.base.BaseResponse
import com.meltatix.transform.base.BaseTransformer
import com.meltatix.transform.base.CheckResult
import com.meltatix.transform.base.FieldChecker
import com.meltatix.transform.base.TransformResult
import com.meltatix.transform.base.TransformerContext
import java.math.BigDecimal

object CheckerFactory {

    /**
     * On null, the defaultValue is used if given, and otherwise BigDecimal.ZERO.
     */
    fun bigDecimalChecker(): FieldChecker<BigDecimal, BigDecimal> {
        return object : FieldChecker<BigDecimal, BigDecimal> {
            override fun check(
                value: BigDecimal?,
                fieldPath: String,
                defaultValue: BigDecimal?
            ): CheckResult<BigDecimal> {
                return value?.let {
                    CheckResult(true, value = it)
                } ?: CheckResult(
                    false,
                    "$fieldPath value is null",
                    orDefault(defaultValue)
                )
            }

            override fun orDefault(value: BigDecimal?): BigDecimal {
                return value ?: BigDecimal.ZERO
            }
        }
    }

    fun booleanChecker(): FieldChecker<Boolean, Boolean> {
        return object : FieldChecker<Boolean, Boolean> {
            override fun check(
                value: Boolean?,
                fieldPath: String,
                defaultValue: Boolean?
            ): CheckResult<Boolean> {
                // Early return on null, so the value below is smart-cast to non-null Boolean.
                value ?: return CheckResult(false, "${fieldPath}属性为null", orDefault(defaultValue))
                return CheckResult(true, value = value)
            }

            override fun orDefault(value: Boolean?): Boolean {
                return value ?: false
            }
        }
    }

    /**
     * A missing list fails with an empty list as the default; element failures are collected, not
     * stopped at.
     */
    fun <T, R> listChecker(elementChecker: FieldChecker<T, R>): FieldChecker<List<T>, List<R>> {
        return object : FieldChecker<List<T>, List<R>> {
            override fun check(
                value: List<T>?,
                fieldPath: String,
                defaultValue: List<R>?
            ): CheckResult<List<R>> {
                value ?: return CheckResult(false, "${fieldPath}集合为null", orDefault(defaultValue))
                val results = arrayListOf<R>()
                val errors = arrayListOf<String?>()
                // Null items are dropped before indexing, so paths count only non-null items: for
                // [a, null, b], b is checked as "items[1]" when fieldPath is "items".
                value.filterNotNull().forEachIndexed { index, item ->
                    val result = elementChecker.check(item, "$fieldPath[$index]", null)
                    if (!result.success) {
                        errors.add(result.errorMsg)
                    }
                    // Failed elements are still added, so the result list has one entry per
                    // non-null item.
                    results.add(result.value)
                }
                return if (errors.isNotEmpty()) {
                    // Failure still returns the partial list, with all element messages joined by
                    // ", ".
                    CheckResult(false, errors.joinToString(", "), results)
                } else {
                    CheckResult(true, value = results)
                }
            }

            override fun orDefault(value: List<R>?): List<R> {
                return value ?: emptyList()
            }
        }
    }

    fun integerChecker(): FieldChecker<Int, Int> {
        return object : FieldChecker<Int, Int> {
            override fun check(
                value: Int?,
                fieldPath: String,
                defaultValue: Int?
            ): CheckResult<Int> {
                value ?: return CheckResult(false, "${fieldPath}属性为null", orDefault(defaultValue))
                return CheckResult(true, value = value)
            }

            /**
             * A missing Int becomes the caller's default, or 0 if none is given.
             */
            override fun orDefault(value: Int?): Int {
                return value ?: 0
            }

        }
    }

    /**
     * The fallback is used only when check gets a null value and a null defaultValue, so the
     * result value can be null.
     */
    fun <T : BaseResponse, R : TransformResult> createObjectChecker(
        fallback: R? = null,
        objTransformer: BaseTransformer<T, R>,
        ctx: TransformerContext?,
    ): FieldChecker<T, R?> {
        return object : FieldChecker<T, R?> {
            override fun check(
                value: T?,
                fieldPath: String,
                defaultValue: R?
            ): CheckResult<R?> {
                value ?: return CheckResult(
                    false,
                    "${fieldPath}属性为null",
                    orDefault(defaultValue)
                )
                // The errors below are read from objTransformer right after this call, so this
                // call must come directly before that read.
                val transformed = objTransformer.transform(value, ctx, fieldPath)

                // Errors come from the transformer's own state after transform, which clears
                // the errors of earlier calls first.
                return objTransformer.getFieldErrors().takeIf { it.isNotEmpty() }
                    ?.run {
                        // The message joins the values of the error map. The transformed object is
                        // still returned with the failure.
                        CheckResult(
                            false,
                            values.joinToString(", "),
                            transformed
                        )
                    } ?: CheckResult(true, value = transformed)
            }

            override fun orDefault(value: R?): R? {
                return value ?: fallback
            }
        }
    }

    /**
     * An empty string fails like null. The message shows the raw value, so "name" with "" gives
     * "name属性为空()".
     */
    fun stringChecker(): FieldChecker<String, String> {
        return object : FieldChecker<String, String> {
            override fun check(
                value: String?,
                fieldPath: String,
                defaultValue: String?
            ): CheckResult<String> {
                if (value.isNullOrEmpty()) {
                    return CheckResult(
                        false, "${fieldPath}属性为空(${value})", orDefault(defaultValue)
                    )
                }
                return CheckResult(true, value = value)
            }

            override fun orDefault(value: String?): String {
                // A null default becomes "", so a failed check never yields a null String.
                return value ?: ""
            }
        }
    }
}
