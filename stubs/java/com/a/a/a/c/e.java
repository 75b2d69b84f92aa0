// Stand-in for the ORM library's query: the entity's table, AND-ed conditions whose values are
// bound as SQL parameters, an order and a limit.
package com.a.a.a.c;

import com.a.a.a.a.Table;

import java.util.ArrayList;
import java.util.List;

public class e {
    public final Class<?> entity;
    private final StringBuilder sql;
    private final List<String> args = new ArrayList<String>();

    private e(Class<?> entity) {
        this.entity = entity;
        sql = new StringBuilder("SELECT * FROM ").append(entity.getAnnotation(Table.class).value());
    }

    public static e a(Class<?> entity) {
        return new e(entity);
    }

    public e a(String column, String op, Object value) {
        return where(" WHERE ", column, op, value);
    }

    public e b(String column, String op, Object value) {
        return where(" AND ", column, op, value);
    }

    private e where(String join, String column, String op, Object value) {
        sql.append(join).append(column).append(' ').append(op).append(" ?");
        args.add(String.valueOf(value));
        return this;
    }

    public e a(String column, boolean desc) {
        sql.append(" ORDER BY ").append(column).append(desc ? " DESC" : " ASC");
        return this;
    }

    public e a(int limit) {
        sql.append(" LIMIT ").append(limit);
        return this;
    }

    public String sql() {
        return sql.toString();
    }

    public String[] args() {
        return args.toArray(new String[0]);
    }
}
