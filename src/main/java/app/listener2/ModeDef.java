/*
 * Annotation for int parameters that take MODE_OFF, which is 0, or MODE_ON, which is 1.
 */
package app.listener2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.CLASS)//该注解在编译器起作用，在运行时不起作用
public @interface ModeDef {
    int MODE_OFF = 0;
    int MODE_ON = 1;
}
