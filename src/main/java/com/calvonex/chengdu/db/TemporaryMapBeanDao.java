/*
 * Maps TemporaryMapBean objects to TEMPORARY_MAP_BEAN, a keyless SQLite table of five NOT NULL
 * integer columns, for greenDAO's AbstractDao. Writing binds the five int fields to parameters 1
 * to 5, and reading takes columns offset to offset + 4 into a new or existing bean. The Properties
 * ordinals, the createTable column list, the bind indexes and the cursor offsets must all keep one
 * shared order.
 */
package com.calvonex.chengdu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvonex.chengdu.db.bean.TemporaryMapBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TemporaryMapBeanDao extends AbstractDao<TemporaryMapBean, Void> {

    public static final String TABLENAME = "TEMPORARY_MAP_BEAN";

    /**
     * Properties of entity TemporaryMapBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 puts WIDTH first: bind index 1, cursor offset + 0.
         */
        public final static Property Width = new Property(0, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(1, int.class, "height", false, "HEIGHT");
        public final static Property Scale = new Property(2, int.class, "scale", false, "SCALE");
        public final static Property Unittype = new Property(3, int.class, "unittype", false, "UNITTYPE");
        /**
         * Temporary_id is the last of the five columns, bound at index 5 and read from offset + 4.
         */
        public final static Property Temporary_id = new Property(4, int.class, "temporary_id", false, "TEMPORARY_ID");
    }


    public TemporaryMapBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TemporaryMapBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added when ifNotExists is true, so calling this against an existing
        // table has no effect.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every field is a Java int, so every column is INTEGER NOT NULL and no TEXT column can
        // hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPORARY_MAP_BEAN\" (" +
                "\"WIDTH\" INTEGER NOT NULL ," + // 0: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 1: height
                "\"SCALE\" INTEGER NOT NULL ," + // 2: scale
                "\"UNITTYPE\" INTEGER NOT NULL ," + // 3: unittype
                "\"TEMPORARY_ID\" INTEGER NOT NULL );"); // 4: temporary_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPORARY_MAP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemporaryMapBean entity) {
        // Each of the five parameters is bound on every call, so no null checks are needed;
        // clearing first still leaves the statement with no stale values.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWidth());
        stmt.bindLong(2, entity.getHeight());
        stmt.bindLong(3, entity.getScale());
        stmt.bindLong(4, entity.getUnittype());
        stmt.bindLong(5, entity.getTemporary_id());
    }

    /**
     * Repeats the same five bindings for an Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TemporaryMapBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWidth());
        stmt.bindLong(2, entity.getHeight());
        stmt.bindLong(3, entity.getScale());
        stmt.bindLong(4, entity.getUnittype());
        stmt.bindLong(5, entity.getTemporary_id());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TemporaryMapBean readEntity(Cursor cursor, int offset) {
        // No isNull checks are needed because no column may be NULL. With offset 2, width comes
        // from column 2 and temporary_id from column 6.
        TemporaryMapBean entity = new TemporaryMapBean(
            cursor.getInt(offset + 0), // width
            cursor.getInt(offset + 1), // height
            cursor.getInt(offset + 2), // scale
            cursor.getInt(offset + 3), // unittype
            cursor.getInt(offset + 4) // temporary_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TemporaryMapBean entity, int offset) {
        // Overwrites all five fields of an existing bean using the same offsets as the
        // constructing readEntity.
        entity.setWidth(cursor.getInt(offset + 0));
        entity.setHeight(cursor.getInt(offset + 1));
        entity.setScale(cursor.getInt(offset + 2));
        entity.setUnittype(cursor.getInt(offset + 3));
        entity.setTemporary_id(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(TemporaryMapBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * The table has no key, so null is returned for every entity, and hasKey below returns false.
     */
    @Override
    public Void getKey(TemporaryMapBean entity) {
        return null;
    }

    @Override
    protected boolean hasKey(TemporaryMapBean entity) {
        return false;
    }

    /**
     * True declares that existing beans can be refilled in place through the three-argument
     * readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
