/*
 * Marks a method that PermissionAspect invokes with a PermissionResult after a denial when denied
 * toasts are off.
 */
package com.galtetra.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DeniedHandler {
}
