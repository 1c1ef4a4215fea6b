/*
 * Maps MapBean objects to the MAP_BEAN table for greenDAO: four integer columns per floor map
 * (width, height, scale and unittype) and no key column. bindValues writes an entity's fields in
 * column order, and both readEntity methods read them back at the same positions, so all of them
 * have to follow the order fixed by Properties and createTable. Every key method returns null or
 * false because the table has no key.
 */
package com.calvonex.chengdu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvonex.chengdu.db.bean.MapBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MAP_BEAN".
*/
public class MapBeanDao extends AbstractDao<MapBean, Void> {

    public static final String TABLENAME = "MAP_BEAN";

    /**
     * Properties of entity MapBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position. It matches the cursor offset in readEntity
         * and equals the bind index minus one in bindValues.
         */
        public final static Property Width = new Property(0, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(1, int.class, "height", false, "HEIGHT");
        public final static Property Scale = new Property(2, int.class, "scale", false, "SCALE");
        public final static Property Unittype = new Property(3, int.class, "unittype", false, "UNITTYPE");
    }


    public MapBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MapBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement gains "IF NOT EXISTS ", so an existing table is left
        // alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAP_BEAN\" (" + //
                "\"WIDTH\" INTEGER NOT NULL ," + // 0: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 1: height
                "\"SCALE\" INTEGER NOT NULL ," + // 2: scale
                "\"UNITTYPE\" INTEGER NOT NULL );"); // 3: unittype

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MapBean entity) {
        // Bindings are cleared first so that a reused statement carries no value from an earlier
        // entity. Bind indexes start at 1, while cursor offsets start at 0.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWidth());
        stmt.bindLong(2, entity.getHeight());
        stmt.bindLong(3, entity.getScale());
        stmt.bindLong(4, entity.getUnittype());
    }

    /**
     * Same binding as the Database variant, for a plain Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MapBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWidth());
        stmt.bindLong(2, entity.getHeight());
        stmt.bindLong(3, entity.getScale());
        stmt.bindLong(4, entity.getUnittype());
    }

    /**
     * There is no key column, so there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MapBean readEntity(Cursor cursor, int offset) {
        // offset lets the four columns start later in a wider cursor, so offset 4 reads width from
        // column 4 and unittype from column 7.
        MapBean entity = new MapBean( //
            cursor.getInt(offset + 0), // width
            cursor.getInt(offset + 1), // height
            cursor.getInt(offset + 2), // scale
            cursor.getInt(offset + 3) // unittype
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MapBean entity, int offset) {
        entity.setWidth(cursor.getInt(offset + 0));
        entity.setHeight(cursor.getInt(offset + 1));
        entity.setScale(cursor.getInt(offset + 2));
        entity.setUnittype(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MapBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MapBean entity) {
        return null;
    }

    /**
     * Returning false reports that no entity ever carries a key.
     */
    @Override
    protected boolean hasKey(MapBean entity) {
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
