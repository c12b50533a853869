/*
 * Tags methods and constructors that JNI calls. CLASS retention keeps the tag out of runtime
 * reflection, and value defaults to empty.
 */
package com.weltetia.web.sdk.joyjs.jni_zero;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注可以通过JNI被C/C++调用的Java方法或构造函数.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface CalledByNative {
    String value() default "";
}
