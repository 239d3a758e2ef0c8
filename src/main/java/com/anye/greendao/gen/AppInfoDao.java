package com.anye.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dradador.yantaipolice.widget.bean.AppInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps an AppInfo entity to the columns that both app tables share, in the order of the
 * subclasses' Properties: _id, TITLE, ICON, URL, START_PAGE, POWER, APP_TYPE, INSTALL, DELETABLE.
 */
public abstract class AppInfoDao<T extends AppInfo> extends AbstractDao<T, Long> {

    protected AppInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    protected abstract T newEntity();

    protected static void createTable(Database db, String table, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + table + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT," +
                "\"ICON\" TEXT," +
                "\"URL\" TEXT," +
                "\"START_PAGE\" TEXT," +
                "\"POWER\" INTEGER NOT NULL ," +
                "\"APP_TYPE\" TEXT," +
                "\"INSTALL\" TEXT," +
                "\"DELETABLE\" INTEGER NOT NULL );");
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        stmt.clearBindings();
        if (entity.getAppId() != null) {
            stmt.bindLong(1, entity.getAppId());
        }
        bindString(stmt, 2, entity.getTitle());
        bindString(stmt, 3, entity.getIcon());
        bindString(stmt, 4, entity.getUrl());
        bindString(stmt, 5, entity.getStartPage());
        stmt.bindLong(6, entity.getPower());
        bindString(stmt, 7, entity.getAppType());
        bindString(stmt, 8, entity.getInstall());
        stmt.bindLong(9, entity.getDeletable() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        entity.setAppId(readKey(cursor, offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartPage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPower(cursor.getInt(offset + 5));
        entity.setAppType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInstall(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeletable(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        entity.setAppId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(T entity) {
        return entity != null ? entity.getAppId() : null;
    }

    @Override
    public boolean hasKey(T entity) {
        return entity.getAppId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
