// Stand-in for the ORM library's @IdColumn: value() is the column name.
package com.a.a.a.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IdColumn {
    String value();
}
