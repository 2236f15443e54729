/*
 * Maps IM1C2CChatEntityDao objects to the table IM1_C2_CCHAT_ENTITY_DAO for greenDAO: it declares
 * the columns, creates and drops the table, binds entity fields into statements and rebuilds
 * entities from query cursors. The Properties ordinals, the column order in createTable, the
 * 1-based bind indexes and the cursor offsets all follow one order, with _id first and the JSON
 * string last, so a new column must take the same position in each of them. DBHelper uses
 * Properties to build its query conditions.
 */
package com.evsavia.nclr.im.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM1_C2_CCHAT_ENTITY_DAO".
 */
public class IM1C2CChatEntityDaoDao extends AbstractDao<IM1C2CChatEntityDao, Long> {

    /**
     * DBHelper's raw subquery spells out this same table name, so the two must stay equal.
     */
    public static final String TABLENAME = "IM1_C2_CCHAT_ENTITY_DAO";

    public IM1C2CChatEntityDaoDao(DaoConfig cfg) { super(cfg); }

    /**
     * Built by DaoSession with that session's config, so the DAO shares the session's identity
     * scope.
     */
    public IM1C2CChatEntityDaoDao(DaoConfig cfg, DaoSession session) { super(cfg, session); }

    /** Properties of entity IM1C2CChatEntityDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");

        /**
         * Holds the other party's id in the column ID; DBHelper filters on it to select one
         * conversation.
         */
        public final static Property Id = new Property(1, long.class, "Id", false, "ID");

        public final static Property MyId = new Property(2, long.class, "myId", false, "MY_ID");

        public final static Property Name = new Property(3, String.class, "name", false, "NAME");

        /**
         * DBHelper's conversation subquery, its ordering and its delete-by-time all use this
         * column.
         */
        public final static Property MessageTime = new Property(4, long.class, "messageTime", false,
                "MESSAGE_TIME");

        public final static Property Read = new Property(5, int.class, "read", false, "READ");

        public final static Property IM1C2CChatJsonString = new
                Property(6, String.class, "iM1C2CChatJsonString", false, "I_M1_C2_CCHAT_JSON_STRING");

    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";

        db.execSQL("CREATE TABLE " + constraint +
                "\"IM1_C2_CCHAT_ENTITY_DAO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER NOT NULL ," + // 1: Id
                "\"MY_ID\" INTEGER NOT NULL ," + // 2: myId
                "\"NAME\" TEXT," + // 3: name
                "\"MESSAGE_TIME\" INTEGER NOT NULL ," + // 4: messageTime
                "\"READ\" INTEGER NOT NULL ," + // 5: read
                "\"I_M1_C2_CCHAT_JSON_STRING\" TEXT);"); // 6: iM1C2CChatJsonString

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM1_C2_CCHAT_ENTITY_DAO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IM1C2CChatEntityDao entity) {
        // Clearing first means a field skipped below because it is null goes in as NULL, rather
        // than keeping the value bound for the previous row on this reused statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // The bind index is the ordinal plus one, so _id (ordinal 0) goes to parameter 1; a
            // null _id stays unbound, and AUTOINCREMENT assigns a new id.
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getMyId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getMessageTime());
        stmt.bindLong(6, entity.getRead());

        String IM1C2CChatJsonString = entity.getIM1C2CChatJsonString();
        if (IM1C2CChatJsonString != null) {
            stmt.bindString(7, IM1C2CChatJsonString);
        }
    }

    /**
     * Binds the same values for Android's raw statement type; both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IM1C2CChatEntityDao entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getMyId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getMessageTime());
        stmt.bindLong(6, entity.getRead());

        String IM1C2CChatJsonString = entity.getIM1C2CChatJsonString();
        if (IM1C2CChatJsonString != null) {
            stmt.bindString(7, IM1C2CChatJsonString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column 0 counted from offset, the point where this table's columns
        // start in the cursor.
        return cursor.isNull(offset +
                0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public IM1C2CChatEntityDao readEntity(Cursor cursor, int offset) {
        // Reads the columns in ordinal order. The nullable columns are checked with isNull so that
        // NULL becomes null rather than 0; the NOT NULL columns are read directly.
        IM1C2CChatEntityDao entity = new IM1C2CChatEntityDao(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // Id
                cursor.getLong(offset + 2), // myId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.getLong(offset + 4), // messageTime
                cursor.getInt(offset + 5), // read
                cursor.isNull(offset + 6) ? null : cursor.getString(offset +
                    6) // iM1C2CChatJsonString
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IM1C2CChatEntityDao entity, int offset) {
        // Fills an existing entity instead of creating one. The boxed ternary selects the Long
        // overload of set_id, so a NULL key stays null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setMyId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageTime(cursor.getLong(offset + 4));
        entity.setRead(cursor.getInt(offset + 5));
        entity.setIM1C2CChatJsonString(cursor.isNull(offset + 6) ? null : cursor.getString(offset +
                6));
    }

    @Override
    protected final Long updateKeyAfterInsert(IM1C2CChatEntityDao entity, long rowId) {
        // After an insert, the row id that SQLite assigned is written back into the entity, so the
        // same object can later be updated or deleted by key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IM1C2CChatEntityDao entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IM1C2CChatEntityDao entity) {
        // An entity without a key is treated as not yet stored.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
