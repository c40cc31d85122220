/*
 * Stand-in for the console host: the copyright marker the host's classes carry.
 */
package com.ibm.sysmgmt.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Copyright {
    String[] value() default {};
}
