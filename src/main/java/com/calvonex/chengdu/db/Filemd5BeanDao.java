/*
 * Persists Filemd5Bean objects in the four-column FILEMD5_BEAN table by way of greenDAO's
 * AbstractDao. The text columns MD5 and FILENO may be NULL, while LANGUAGE and NEED_UPDATE are NOT
 * NULL integers backed by int fields. bindValues writes parameters 1 to 4 in that order and
 * readEntity reads cursor columns offset to offset + 3 in the same order. The table has no key
 * column, so each key hook returns null or false.
 */
package com.calvonex.chengdu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvonex.chengdu.db.bean.Filemd5Bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// * DAO 对于数据库的CRUD操作.
public class Filemd5BeanDao extends AbstractDao<Filemd5Bean, Void> {

    public static final String TABLENAME = "FILEMD5_BEAN";

    /**
     * Properties of entity Filemd5Bean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column order here, md5, fileno, language, needUpdate, is the order every bind and read
         * below relies on.
         */
        public final static Property Md5 = new Property(0, String.class, "md5", false, "MD5");
        public final static Property Fileno = new Property(1, String.class, "fileno", false, "FILENO");
        public final static Property Language = new Property(2, int.class, "language", false, "LANGUAGE");
        public final static Property NeedUpdate = new Property(3, int.class, "needUpdate", false, "NEED_UPDATE");
    }


    public Filemd5BeanDao(DaoConfig config) {
        super(config);
    }
    
    public Filemd5BeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LANGUAGE and NEED_UPDATE are NOT NULL, which holds because their int fields always
        // supply a value.
        db.execSQL("CREATE TABLE " + constraint + "\"FILEMD5_BEAN\" (" + //
                "\"MD5\" TEXT," + // 0: md5
                "\"FILENO\" TEXT," + // 1: fileno
                "\"LANGUAGE\" INTEGER NOT NULL ," + // 2: language
                "\"NEED_UPDATE\" INTEGER NOT NULL );"); // 3: needUpdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILEMD5_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Filemd5Bean entity) {
        // Clearing makes a skipped null md5 or fileno bind as SQL NULL instead of a value kept
        // from an earlier entity on the same statement.
        stmt.clearBindings();
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(1, md5);
        }
 
        String fileno = entity.getFileno();
        if (fileno != null) {
            stmt.bindString(2, fileno);
        }
        // Both int fields are bound unconditionally as 64-bit INTEGER values, so a needUpdate of 0
        // is stored as 0, not NULL.
        stmt.bindLong(3, entity.getLanguage());
        stmt.bindLong(4, entity.getNeedUpdate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Filemd5Bean entity) {
        // Same binding as above for Android's SQLiteStatement; the two overloads must bind the
        // same indexes.
        stmt.clearBindings();
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(1, md5);
        }
 
        String fileno = entity.getFileno();
        if (fileno != null) {
            stmt.bindString(2, fileno);
        }
        stmt.bindLong(3, entity.getLanguage());
        stmt.bindLong(4, entity.getNeedUpdate());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Filemd5Bean readEntity(Cursor cursor, int offset) {
        // With offset 0, md5 and fileno come from columns 0 and 1 with SQL NULL mapped to Java
        // null, and language and needUpdate from columns 2 and 3 via getInt.
        Filemd5Bean entity = new Filemd5Bean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // md5
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileno
            cursor.getInt(offset + 2), // language
            cursor.getInt(offset + 3) // needUpdate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Filemd5Bean entity, int offset) {
        // Refreshes every field of an existing object from the current cursor row.
        entity.setMd5(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFileno(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLanguage(cursor.getInt(offset + 2));
        entity.setNeedUpdate(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Filemd5Bean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Filemd5Bean entity) {
        return null;
    }

    @Override
    protected boolean hasKey(Filemd5Bean entity) {
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
