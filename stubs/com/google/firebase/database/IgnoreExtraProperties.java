// Stand-in for Firebase Database's @IgnoreExtraProperties (com.google.firebase.database): marks a
// class whose reading from the database skips properties the class doesn't have.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
