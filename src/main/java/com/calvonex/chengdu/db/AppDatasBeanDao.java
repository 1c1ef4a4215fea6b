/*
 * Maps AppDatasBean objects to rows of the two-column APP_DATAS_BEAN table for greenDAO's
 * AbstractDao, which calls these hooks for inserts, queries and loads. createTable and dropTable
 * manage the schema, bindValues copies an entity into statement parameters, and readEntity builds
 * or refills an entity from a cursor row. The column order in Properties, the CREATE statement,
 * the bind indexes and the cursor offsets must all agree. The table has no key column, so each key
 * hook returns null or false.
 */
package com.calvonex.chengdu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvonex.chengdu.db.bean.AppDatasBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// * DAO 对于数据库的CRUD操作.
public class AppDatasBeanDao extends AbstractDao<AppDatasBean, Void> {

    public static final String TABLENAME = "APP_DATAS_BEAN";

    /**
     * Properties of entity AppDatasBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor column offset + 0 and bind index 1; the false argument marks
         * the column as not a primary key.
         */
        public final static Property Type = new Property(0, int.class, "type", false, "TYPE");
        public final static Property Md5 = new Property(1, String.class, "md5", false, "MD5");
    }


    public AppDatasBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AppDatasBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "APP_DATAS_BEAN" (...),
        // so an existing table is left alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_DATAS_BEAN\" (" + //
                "\"TYPE\" INTEGER NOT NULL ," + // 0: type
                "\"MD5\" TEXT);"); // 1: md5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_DATAS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppDatasBean entity) {
        // A statement can be reused for several entities, so clearing first makes an unbound md5
        // read as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getType());
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(2, md5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppDatasBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getType());
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(2, md5);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public AppDatasBean readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 2 type comes from column 2 and md5
        // from column 3; a SQL NULL md5 becomes Java null.
        AppDatasBean entity = new AppDatasBean( //
            cursor.getInt(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // md5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppDatasBean entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor form
        // above.
        entity.setType(cursor.getInt(offset + 0));
        entity.setMd5(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(AppDatasBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(AppDatasBean entity) {
        return null;
    }

    @Override
    protected boolean hasKey(AppDatasBean entity) {
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
