// Stand-in for the bury (event tracking) SDK's shrinker mark: the fields of a serialized class are
// kept. It has no effect in this build.
package com.branorio.bury.proguard;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SerializerFieldsKeep {
}
