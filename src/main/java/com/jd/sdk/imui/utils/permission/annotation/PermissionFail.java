/*
 * Method marker, kept at run time for reflection, tied to a permission request code on failure.
 */
package com.jd.sdk.imui.utils.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionFail {

    int requestCode();// 权限请求码
}
