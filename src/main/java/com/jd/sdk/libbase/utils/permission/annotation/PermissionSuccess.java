/*
 * Runtime-retained method annotation: PermissionHelper2 calls the target method whose requestCode
 * matches when the permissions are granted.
 */
package com.jd.sdk.libbase.utils.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 *
 * 方法执行成功的注解
 *
 * </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionSuccess {
    int requestCode();
}
