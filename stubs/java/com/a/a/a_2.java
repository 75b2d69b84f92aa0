// Stand-in for the ORM library's database: maps @Table classes to SQLite tables, made on first use.
// int id is INTEGER PRIMARY KEY AUTOINCREMENT, String is TEXT, a Date is its milliseconds.
package com.a.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.a.a.a.a.Column;
import com.a.a.a.a.IdColumn;
import com.a.a.a.a.Table;
import com.a.a.a.c.e;
import com.a.a.b.b_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class a_2 {
    private final SQLiteDatabase db;

    private a_2(SQLiteDatabase db) {
        this.db = db;
    }

    // One connection for the app's database, opened again after c() closes it.
    private static SQLiteDatabase open;

    public static synchronized a_2 a(Context context) {
        String path = context.getDatabasePath("translator.db").getPath();
        if (open == null || !open.isOpen() || !open.getPath().equals(path)) {
            if (open != null && open.isOpen()) open.close();
            open = context.openOrCreateDatabase("translator.db", Context.MODE_PRIVATE, null);
        }
        return new a_2(open);
    }

    private static String table(Class<?> type) {
        return type.getAnnotation(Table.class).value();
    }

    private static Field idField(Class<?> type) {
        for (Field f : type.getFields()) {
            if (f.isAnnotationPresent(IdColumn.class)) return f;
        }
        throw new IllegalArgumentException(type + " has no @IdColumn");
    }

    public void b(Class<?> type) throws b_2 {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type)).append(" (");
        for (Field f : type.getFields()) {
            if (f.isAnnotationPresent(IdColumn.class)) {
                sql.append(f.getAnnotation(IdColumn.class).value()).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            } else if (f.isAnnotationPresent(Column.class)) {
                sql.append(f.getAnnotation(Column.class).value()).append(f.getType() == String.class ? " TEXT, " : " INTEGER, ");
            }
        }
        sql.setLength(sql.length() - 2);
        a(sql.append(')').toString());
    }

    public void a(String sql) throws b_2 {
        try {
            db.execSQL(sql);
        } catch (SQLException ex) {
            throw new b_2(ex);
        }
    }

    public void c() {
        db.close();
    }

    private static ContentValues values(Object entity, String... columns) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : entity.getClass().getFields()) {
            Column c = f.getAnnotation(Column.class);
            if (c == null || (columns.length > 0 && !java.util.Arrays.asList(columns).contains(c.value()))) continue;
            Object v = f.get(entity);
            if (v instanceof Date) cv.put(c.value(), ((Date) v).getTime());
            else cv.put(c.value(), v == null ? null : v.toString());
        }
        return cv;
    }

    public void b(Object entity) throws b_2 {
        b(entity.getClass());
        try {
            db.insertOrThrow(table(entity.getClass()), null, values(entity));
        } catch (SQLException | IllegalAccessException ex) {
            throw new b_2(ex);
        }
    }

    public <T> T a(e query) throws b_2 {
        List<T> found = b(query);
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> b(e query) throws b_2 {
        b(query.entity);
        List<T> list = new ArrayList<T>();
        try (Cursor cursor = db.rawQuery(query.sql(), query.args())) {
            while (cursor.moveToNext()) {
                Object row = query.entity.newInstance();
                for (Field f : query.entity.getFields()) {
                    IdColumn id = f.getAnnotation(IdColumn.class);
                    Column c = f.getAnnotation(Column.class);
                    int i = cursor.getColumnIndex(id != null ? id.value() : c != null ? c.value() : "");
                    if (i < 0 || cursor.isNull(i)) continue;
                    if (f.getType() == int.class) f.setInt(row, cursor.getInt(i));
                    else if (f.getType() == String.class) f.set(row, cursor.getString(i));
                    else f.set(row, new java.sql.Date(cursor.getLong(i)));
                }
                list.add((T) row);
            }
        } catch (SQLException | ReflectiveOperationException ex) {
            throw new b_2(ex);
        }
        return list;
    }

    public void a(Object entity, String... columns) throws b_2 {
        b(entity.getClass());
        try {
            Field id = idField(entity.getClass());
            db.update(table(entity.getClass()), values(entity, columns),
                    id.getAnnotation(IdColumn.class).value() + " = ?", new String[]{String.valueOf(id.get(entity))});
        } catch (SQLException | IllegalAccessException ex) {
            throw new b_2(ex);
        }
    }

    public void a(Class<?> type) throws b_2 {
        b(type);
        try {
            db.delete(table(type), null, null);
        } catch (SQLException ex) {
            throw new b_2(ex);
        }
    }

    public void a(Class<?> type, Object id) throws b_2 {
        b(type);
        try {
            db.delete(table(type), idField(type).getAnnotation(IdColumn.class).value() + " = ?",
                    new String[]{String.valueOf(id)});
        } catch (SQLException ex) {
            throw new b_2(ex);
        }
    }
}
