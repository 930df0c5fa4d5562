// Stand-in for xUtils 2's DbUtils, written from this app's callers: keeps entities in Android's
// SQLite, a table per entity class named after the class and a column per field.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
	private final SQLiteDatabase db;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	public static DbUtils create(Context context) {
		return create(context, "xUtils.db");
	}

	public static DbUtils create(Context context, String dbName) {
		return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	public void save(Object entity) throws DbException {
		List<Field> fields = createTable(entity.getClass());
		StringBuilder names = new StringBuilder(), marks = new StringBuilder();
		Object[] values = new Object[fields.size()];
		try {
			for (int i = 0; i < values.length; i++) {
				names.append(i == 0 ? "" : ", ").append('"').append(fields.get(i).getName()).append('"');
				marks.append(i == 0 ? "?" : ", ?");
				values[i] = fields.get(i).get(entity);
			}
			// Tables here take the class's simple name, where xUtils without @Table uses the full
			// class name with dots turned into underscores.
			db.execSQL("INSERT INTO \"" + entity.getClass().getSimpleName() + "\" (" + names + ") VALUES ("
					+ marks + ")", values);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		List<Field> fields = createTable(entityType);
		List<T> entities = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT * FROM \"" + entityType.getSimpleName() + "\"", null);
			while (cursor.moveToNext()) {
				T entity = entityType.newInstance();
				for (Field field : fields) {
					int column = cursor.getColumnIndex(field.getName());
					Class<?> type = field.getType();
					if (cursor.isNull(column)) {
						continue;
					} else if (type == int.class || type == Integer.class) {
						field.set(entity, cursor.getInt(column));
					} else if (type == long.class || type == Long.class) {
						field.set(entity, cursor.getLong(column));
					} else if (type == double.class || type == Double.class) {
						field.set(entity, cursor.getDouble(column));
					} else {
						field.set(entity, cursor.getString(column));
					}
				}
				entities.add(entity);
			}
			return entities;
		} catch (InstantiationException e) {
			throw new DbException(e);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private List<Field> createTable(Class<?> entityType) throws DbException {
		List<Field> fields = new ArrayList<Field>();
		StringBuilder columns = new StringBuilder();
		for (Field field : entityType.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			Class<?> type = field.getType();
			String sqlType = type == int.class || type == Integer.class || type == long.class || type == Long.class
					? "INTEGER" : type == double.class || type == Double.class ? "REAL" : "TEXT";
			columns.append(fields.isEmpty() ? "" : ", ").append('"').append(field.getName()).append("\" ").append(sqlType);
			fields.add(field);
		}
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS \"" + entityType.getSimpleName() + "\" (" + columns + ")");
		} catch (SQLException e) {
			throw new DbException(e);
		}
		return fields;
	}
}
