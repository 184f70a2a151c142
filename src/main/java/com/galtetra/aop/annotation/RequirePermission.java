package com.galtetra.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * PermissionAspect shows the settings dialog in onRationale for this annotation's requestCode
 * (1001 by default).
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequirePermission {
    String[] permissions();

    int requestCode() default 1001;

    boolean showDeniedToast() default true;

    String rationale() default "";

    boolean goToSettings() default false;
}
