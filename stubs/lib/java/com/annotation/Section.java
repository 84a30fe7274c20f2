// Stand-in for the maker's com.annotation.Section annotation (its processor's output, SectionsRegistry, is
// checked in). SectionModel reads it at run time: sectionKey and every alias map to the annotated class.
package com.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Section {
    String sectionKey();

    String[] aliases() default {};
}
