/*
 * Stand-in written from the app's calls (com.evsavia.nclr.im.dao.MyDBHelper); it replaces GreenDaoUpgradeHelper's
 * MigrationHelper (com.github.yuweiguocn:GreenDaoUpgradeHelper, not served): a greenDAO schema upgrade that keeps
 * the data of the listed tables.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Upgrades a greenDAO database: each listed DAO's table is copied to a temporary table, the listener drops and
 * recreates all tables, then the columns the old and the new table have in common are copied back (a new NOT NULL
 * column without a default gets 0, '' or an empty blob) and the temporary table is dropped. Tables that are not
 * listed come back empty.
 */
public final class MigrationHelper {
    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    /**
     * Drops and recreates the tables for MigrationHelper.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        migrate(new StandardDatabase(db), listener, daoClasses);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        List<String> saved = new ArrayList<>();
        for (DaoConfig config : configs) {
            String table = config.tablename;
            String temp = table + TEMP_SUFFIX;
            db.execSQL("DROP TABLE IF EXISTS temp." + quote(temp));
            if (tableExists(db, table)) {
                db.execSQL("CREATE TEMPORARY TABLE " + quote(temp) + " AS SELECT * FROM " + quote(table));
                saved.add(table);
            }
        }

        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);

        for (DaoConfig config : configs) {
            String table = config.tablename;
            if (!saved.contains(table)) {
                continue;
            }
            String temp = table + TEMP_SUFFIX;
            List<String[]> oldColumns = columns(db, "temp", temp);
            List<String[]> newColumns = columns(db, "main", table);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (String column : config.allColumns) {
                String[] newColumn = find(newColumns, column);
                if (newColumn == null) {
                    continue;
                }
                String value;
                if (find(oldColumns, column) != null) {
                    value = quote(column);
                } else if (!"0".equals(newColumn[4])) {
                    continue; // a new primary key column: SQLite numbers it
                } else if ("1".equals(newColumn[2]) && newColumn[3] == null) {
                    value = defaultFor(newColumn[1]);
                } else {
                    continue; // a new nullable or defaulted column: SQLite fills it
                }
                if (into.length() > 0) {
                    into.append(", ");
                    select.append(", ");
                }
                into.append(quote(column));
                select.append(value);
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select + " FROM temp."
                        + quote(temp));
            }
            db.execSQL("DROP TABLE IF EXISTS temp." + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** name, type, notnull, default, pk of each column of schema.table */
    private static List<String[]> columns(Database db, String schema, String table) {
        List<String[]> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA " + schema + ".table_info(" + quote(table) + ")", null);
        try {
            int name = cursor.getColumnIndex("name");
            int type = cursor.getColumnIndex("type");
            int notNull = cursor.getColumnIndex("notnull");
            int dflt = cursor.getColumnIndex("dflt_value");
            int pk = cursor.getColumnIndex("pk");
            while (cursor.moveToNext()) {
                columns.add(new String[]{cursor.getString(name), cursor.getString(type), cursor.getString(notNull),
                        cursor.getString(dflt), cursor.getString(pk)});
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static String[] find(List<String[]> columns, String name) {
        for (String[] column : columns) {
            if (column[0].equalsIgnoreCase(name)) {
                return column;
            }
        }
        return null;
    }

    private static String defaultFor(String type) {
        String t = type == null ? "" : type.toUpperCase(Locale.ROOT);
        if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) {
            return "''";
        }
        if (t.contains("BLOB")) {
            return "X''";
        }
        return "0";
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
