/*
 * Type annotation that carries a required namespace string, and its RUNTIME retention lets code
 * read it through reflection.
 */
package com.weltetia.web.sdk.joyjs.jni_zero;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 此注解可作用在类上，并指定JNI生成使用的 namespace.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JNINamespace {
    String value();
}
