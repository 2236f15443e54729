/*
 * Maps SystemNotification entities to rows of the SYSTEM_NOTIFICATION table for greenDAO.
 * DaoMaster calls createTable and dropTable, bindValues writes an entity into an insert or update
 * statement by column position, and readKey and readEntity rebuild it from a cursor starting at a
 * given offset. The _id column is the key; it is null until the first insert, after which
 * updateKeyAfterInsert stores the new row id back on the entity. The column order must agree in
 * CREATE TABLE, the Properties ordinals, the bind indexes (ordinal + 1) and the cursor offsets.
 */
package com.evsavia.nclr.im.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evsavia.nclr.im.entity.SystemNotification;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_NOTIFICATION", written by hand in greenDAO's generated form.
 */
public class SystemNotificationDao extends AbstractDao<SystemNotification, Long> {

    public static final String TABLENAME = "SYSTEM_NOTIFICATION";

    public SystemNotificationDao(DaoConfig config) {
        super(config);
    }

    public SystemNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity SystemNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals equal the column positions in CREATE TABLE and readEntity.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * The primitive columns (userId, messageType, messageTime) are NOT NULL and are read
         * without null checks, while title and content may hold null.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property MessageType = new Property(2, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property MessageTime = new Property(5, long.class, "messageTime", false, "MESSAGE_TIME");
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, as DaoMaster.OpenHelper.onCreate passes, creating a table that
        // already exists makes execSQL fail instead of skipping it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_NOTIFICATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 2: messageType
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"MESSAGE_TIME\" INTEGER NOT NULL );"); // 5: messageTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemNotification entity) {
        // Clearing first means a null title or content leaves its parameter unbound, so it is
        // written as NULL, rather than keeping a value bound for an earlier entity when the
        // statement is reused.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // Bind indexes are 1-based, so column ordinal n binds at n + 1; a null _id stays
            // unbound, which lets AUTOINCREMENT assign the key.
            stmt.bindLong(1, _id);
        }
        // These getters return primitives, so an unset value is written as 0 and never as NULL,
        // matching the NOT NULL columns.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getMessageType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getMessageTime());
    }

    /**
     * Path for plain SQLiteStatement. It must bind exactly like the method above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemNotification entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getMessageType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getMessageTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor index of the _id column, so the same code reads rows whose
        // entity columns do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemNotification readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which must match the column
        // order of the table.
        return new SystemNotification(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // userId
                cursor.getInt(offset + 2), // messageType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.getLong(offset + 5) // messageTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, SystemNotification entity, int offset) {
        // Fills an existing entity in place, using the same column positions as the method above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setMessageType(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessageTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemNotification entity, long rowId) {
        // Called after an insert: for an INTEGER PRIMARY KEY column the SQLite rowid is the _id
        // itself, so from then on hasKey returns true for the entity.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemNotification entity) {
        // A null entity yields a null key instead of throwing; hasKey below has no such check.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemNotification entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
