/*
 * Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm's native library runs on Android devices
 * only). Marks the field whose value identifies an object, so insertOrUpdate replaces the stored one.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
