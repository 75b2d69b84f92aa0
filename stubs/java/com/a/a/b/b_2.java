// Stand-in for the ORM library's checked exception, thrown when SQLite fails.
package com.a.a.b;

public class b_2 extends Exception {
    public b_2(Throwable cause) {
        super(cause);
    }
}
