/*
 * Opens the greenDAO database through DaoMaster.OpenHelper. When the schema version rises, it
 * hands the upgrade to MigrationHelper with a listener that drops and creates tables through
 * DaoMaster. The two onUpgrade overloads, one for the raw Android database and one for greenDAO's
 * Database wrapper, do the same thing, and both list only IM1C2CChatEntityDaoDao as the table to
 * migrate.
 */
package com.evsavia.nclr.im.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MyDBHelper extends DaoMaster.OpenHelper {

    public MyDBHelper(Context context, String name) {
        super(context, name);
    }

    public MyDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 每有一张表就要在数据库升级的时候执行一次
     * 指定升级哪些表：如果表结构变化就要加进来
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        // Logs at error level, so every upgrade shows its old and new version numbers, for example
        // 1 and 2.
        Log.e("onUpgrade SQLite db","数据库从版本" + oldVersion + "升级到版本" + newVersion);

        // The listener lets the migration drop and recreate every DaoMaster table, and the class
        // list after it names the tables to migrate; keep that list the same in both overloads.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, IM1C2CChatEntityDaoDao.class);
    }

    /**
     * 每有一张表就要在数据库升级的时候执行一次
     * 指定升级哪些表：如果表结构变化就要加进来
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {


        Log.e("onUpgrade Database db","数据库从版本" + oldVersion + "升级到版本" + newVersion);

        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);//创建所有表
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, IM1C2CChatEntityDaoDao.class);//需要保存的表和升级的表：以后需要更新表的话就要在这里添加
    }
}
