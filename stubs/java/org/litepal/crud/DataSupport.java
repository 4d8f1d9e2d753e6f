/*
 * Replacement for the LitePal ORM (org.litepal.crud), written from the app's callers. A model class
 * extends DataSupport; its table (named after the class) has an "id" key and one column per field
 * (String, boolean, int, long, float, double and their boxes), made by reflection. Conditions are
 * given as in LitePal: the WHERE clause first, then the values bound to its '?' marks.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePal.getDatabase().delete(table(modelClass), clause(conditions), args(conditions));
    }

    /** Inserts this object as a new row and gives its id field (if any) the new row's id. */
    public boolean save() {
        // Each call inserts a new row, even for an object that was saved before, whereas LitePal's
        // save updates the existing row of an already saved object.
        long rowId = LitePal.getDatabase().insert(table(getClass()), null, values(false));
        if (rowId == -1) return false;
        Field id = idField(getClass());
        try {
            if (id != null && (id.getType() == long.class || id.getType() == Long.class)) id.set(this, rowId);
            if (id != null && (id.getType() == int.class || id.getType() == Integer.class)) id.set(this, (int) rowId);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    /** Writes the fields of this object that hold a value (not null, 0 or false) to the matching rows. */
    public int updateAll(String... conditions) {
        ContentValues values = values(true);
        if (values.size() == 0) return 0;
        return LitePal.getDatabase().update(table(getClass()), values, clause(conditions), args(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        List<T> result = new ArrayList<>();
        Cursor cursor = LitePal.getDatabase().query(table(modelClass), null, clause(conditions),
                args(conditions), null, null, "id");
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = fields(modelClass);
            Field id = idField(modelClass);
            if (id != null) fields.add(id);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : fields) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (index >= 0 && !cursor.isNull(index)) f.set(model, read(cursor, index, f.getType()));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private ContentValues values(boolean onlySet) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                Object v = f.get(this);
                boolean unset = v == null || (f.getType().isPrimitive()
                        && (Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0)));
                if (onlySet && unset) continue;
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof String) {
                    values.put(f.getName(), (String) v);
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(f.getName(), ((Number) v).doubleValue());
                } else {
                    values.put(f.getName(), ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        return cursor.getDouble(index);
    }

    /**
     * Only String, boolean, int, long, float, double and their boxes get a column, so fields of
     * other types, such as Date or short, are never stored or read, though LitePal maps those
     * types as well.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (Arrays.<Class<?>>asList(boolean.class, Boolean.class, int.class, Integer.class, long.class, Long.class)
                .contains(type)) return "INTEGER";
        return null;
    }

    /** The stored fields of the model class and its superclasses below DataSupport, "id" left out. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())
                        && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /** Creates the model's table when it is missing and answers its name. */
    private static String table(Class<?> modelClass) {
        // The table is made on demand with CREATE TABLE IF NOT EXISTS, so a field added to a model
        // later gets no column in a table that already exists; LitePal instead creates and
        // upgrades its tables from the mapping and version given in litepal.xml.
        String name = modelClass.getSimpleName().toLowerCase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(modelClass)) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(')').toString());
        return name;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
