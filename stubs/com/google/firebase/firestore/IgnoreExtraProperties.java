// Stand-in for com.google.firebase.firestore.IgnoreExtraProperties (the Firestore annotation that silences unknown stored properties when mapping to a class): firebase-firestore is not served here,
// so the in-process document store in this package reads it.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface IgnoreExtraProperties {

}
