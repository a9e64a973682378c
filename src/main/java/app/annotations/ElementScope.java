package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * This annotation is appliable on elements of this list:
 * - modules
 * - packages
 * - types (i.e. classes or interfaces)
 * - methods
 * - constructors
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.MODULE, ElementType.PACKAGE, ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface ElementScope {}
