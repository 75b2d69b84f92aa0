// Stand-in for a library type that only declares two unused fields.
package com.b.a.a;

public class a_2 {
}
