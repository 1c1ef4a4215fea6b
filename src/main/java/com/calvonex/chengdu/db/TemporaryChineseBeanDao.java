/*
 * Maps TemporaryChineseBean objects to and from the TEMPORARY_CHINESE_BEAN SQLite table for
 * greenDAO's AbstractDao base class. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's fields into a prepared statement, and the two readEntity
 * methods copy a cursor row into a new or existing entity. All of them rely on one fixed column
 * order, the one given by the Properties ordinals, so adding or moving a column means changing
 * every one of them together. The table declares no primary key, and every key method returns null
 * or false.
 */
package com.calvonex.chengdu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvonex.chengdu.db.bean.TemporaryChineseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Void key type matches the table: no column is declared as a primary key.
 */
public class TemporaryChineseBeanDao extends AbstractDao<TemporaryChineseBean, Void> {

    /**
     * The CREATE and DROP statements below spell this name out again rather than use the constant,
     * so a rename must touch all three.
     */
    public static final String TABLENAME = "TEMPORARY_CHINESE_BEAN";

    /**
     * Properties of entity TemporaryChineseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's first argument is its column ordinal. It equals the column's position in
         * createTable, the bind index minus one and the cursor offset used by readEntity. The
         * false flag marks the column as not being a primary key.
         */
        public final static Property Autonum = new Property(0, int.class, "autonum", false, "AUTONUM");
        public final static Property Fileno = new Property(1, String.class, "fileno", false, "FILENO");
        public final static Property Filename = new Property(2, String.class, "filename", false, "FILENAME");
        public final static Property Filetype = new Property(3, String.class, "filetype", false, "FILETYPE");
        public final static Property Byname = new Property(4, String.class, "byname", false, "BYNAME");
        public final static Property Unittype = new Property(5, int.class, "unittype", false, "UNITTYPE");
        /**
         * Worked example of the ordinal rule: Temporary_id has ordinal 6, so TEMPORARY_ID is the
         * seventh column, bound at index 7 and read from offset + 6.
         */
        public final static Property Temporary_id = new Property(6, int.class, "temporary_id", false, "TEMPORARY_ID");
        public final static Property Distance = new Property(7, String.class, "distance", false, "DISTANCE");
        public final static Property Subname = new Property(8, String.class, "subname", false, "SUBNAME");
        public final static Property Isfastroad = new Property(9, int.class, "isfastroad", false, "ISFASTROAD");
        public final static Property Photonum = new Property(10, int.class, "photonum", false, "PHOTONUM");
        public final static Property Isread = new Property(11, int.class, "isread", false, "ISREAD");
        public final static Property Rssi = new Property(12, String.class, "rssi", false, "RSSI");
        public final static Property Floor = new Property(13, int.class, "floor", false, "FLOOR");
        public final static Property X = new Property(14, int.class, "x", false, "X");
        public final static Property Y = new Property(15, int.class, "y", false, "Y");
        /**
         * Neighbor is the last column at ordinal 16, so one entity spans 17 columns.
         */
        public final static Property Neighbor = new Property(16, String.class, "neighbor", false, "NEIGHBOR");
    }


    /**
     * Builds the DAO from its config alone; the overload below also hands the base class a
     * DaoSession.
     */
    public TemporaryChineseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TemporaryChineseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java int fields are NOT NULL because a primitive can never hold null,
        // while the String columns accept NULL for absent values.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPORARY_CHINESE_BEAN\" (" +
                "\"AUTONUM\" INTEGER NOT NULL ," + // 0: autonum
                "\"FILENO\" TEXT," + // 1: fileno
                "\"FILENAME\" TEXT," + // 2: filename
                "\"FILETYPE\" TEXT," + // 3: filetype
                "\"BYNAME\" TEXT," + // 4: byname
                "\"UNITTYPE\" INTEGER NOT NULL ," + // 5: unittype
                "\"TEMPORARY_ID\" INTEGER NOT NULL ," + // 6: temporary_id
                "\"DISTANCE\" TEXT," + // 7: distance
                "\"SUBNAME\" TEXT," + // 8: subname
                "\"ISFASTROAD\" INTEGER NOT NULL ," + // 9: isfastroad
                "\"PHOTONUM\" INTEGER NOT NULL ," + // 10: photonum
                "\"ISREAD\" INTEGER NOT NULL ," + // 11: isread
                "\"RSSI\" TEXT," + // 12: rssi
                "\"FLOOR\" INTEGER NOT NULL ," + // 13: floor
                "\"X\" INTEGER NOT NULL ," + // 14: x
                "\"Y\" INTEGER NOT NULL ," + // 15: y
                "\"NEIGHBOR\" TEXT);"); // 16: neighbor
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false and the table is absent, the DROP statement fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPORARY_CHINESE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills the positional parameters of a greenDAO DatabaseStatement. The SQLiteStatement
     * overload below must bind exactly the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TemporaryChineseBean entity) {
        // Clearing first resets every parameter to NULL, so a statement reused for several
        // entities cannot carry a value over. A null String below is simply skipped and is stored
        // as NULL instead of as the previous entity's value.
        stmt.clearBindings();
        // Parameter indexes start at 1, one above the Property ordinal; bindLong widens each int
        // to long.
        stmt.bindLong(1, entity.getAutonum());
 
        String fileno = entity.getFileno();
        if (fileno != null) {
            stmt.bindString(2, fileno);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(3, filename);
        }
 
        String filetype = entity.getFiletype();
        if (filetype != null) {
            stmt.bindString(4, filetype);
        }
 
        String byname = entity.getByname();
        if (byname != null) {
            stmt.bindString(5, byname);
        }
        // Int fields are bound unconditionally, which satisfies their NOT NULL columns.
        stmt.bindLong(6, entity.getUnittype());
        stmt.bindLong(7, entity.getTemporary_id());
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }
 
        String subname = entity.getSubname();
        if (subname != null) {
            stmt.bindString(9, subname);
        }
        stmt.bindLong(10, entity.getIsfastroad());
        stmt.bindLong(11, entity.getPhotonum());
        stmt.bindLong(12, entity.getIsread());
 
        String rssi = entity.getRssi();
        if (rssi != null) {
            stmt.bindString(13, rssi);
        }
        stmt.bindLong(14, entity.getFloor());
        stmt.bindLong(15, entity.getX());
        stmt.bindLong(16, entity.getY());
 
        String neighbor = entity.getNeighbor();
        if (neighbor != null) {
            // Index 17 is the last parameter and matches the 17 columns created by createTable.
            stmt.bindString(17, neighbor);
        }
    }

    /**
     * Performs the same binding for a plain Android SQLiteStatement, with identical indexes and
     * null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TemporaryChineseBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAutonum());
 
        String fileno = entity.getFileno();
        if (fileno != null) {
            stmt.bindString(2, fileno);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(3, filename);
        }
 
        String filetype = entity.getFiletype();
        if (filetype != null) {
            stmt.bindString(4, filetype);
        }
 
        String byname = entity.getByname();
        if (byname != null) {
            stmt.bindString(5, byname);
        }
        stmt.bindLong(6, entity.getUnittype());
        stmt.bindLong(7, entity.getTemporary_id());
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }
 
        String subname = entity.getSubname();
        if (subname != null) {
            stmt.bindString(9, subname);
        }
        stmt.bindLong(10, entity.getIsfastroad());
        stmt.bindLong(11, entity.getPhotonum());
        stmt.bindLong(12, entity.getIsread());
 
        String rssi = entity.getRssi();
        if (rssi != null) {
            stmt.bindString(13, rssi);
        }
        stmt.bindLong(14, entity.getFloor());
        stmt.bindLong(15, entity.getX());
        stmt.bindLong(16, entity.getY());
 
        String neighbor = entity.getNeighbor();
        if (neighbor != null) {
            stmt.bindString(17, neighbor);
        }
    }

    /**
     * There is no key column to read, so null is returned for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TemporaryChineseBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order.
        // offset is where this entity's columns begin in the cursor: with offset 3, autonum comes
        // from column 3 and neighbor from column 19.
        TemporaryChineseBean entity = new TemporaryChineseBean(
            cursor.getInt(offset + 0), // autonum
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filename
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filetype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // byname
            cursor.getInt(offset + 5), // unittype
            cursor.getInt(offset + 6), // temporary_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // distance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subname
            cursor.getInt(offset + 9), // isfastroad
            cursor.getInt(offset + 10), // photonum
            cursor.getInt(offset + 11), // isread
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // rssi
            cursor.getInt(offset + 13), // floor
            cursor.getInt(offset + 14), // x
            cursor.getInt(offset + 15), // y
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // neighbor
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TemporaryChineseBean entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructing variant above.
        entity.setAutonum(cursor.getInt(offset + 0));
        entity.setFileno(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFiletype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setByname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnittype(cursor.getInt(offset + 5));
        entity.setTemporary_id(cursor.getInt(offset + 6));
        entity.setDistance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsfastroad(cursor.getInt(offset + 9));
        entity.setPhotonum(cursor.getInt(offset + 10));
        entity.setIsread(cursor.getInt(offset + 11));
        entity.setRssi(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFloor(cursor.getInt(offset + 13));
        entity.setX(cursor.getInt(offset + 14));
        entity.setY(cursor.getInt(offset + 15));
        entity.setNeighbor(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(TemporaryChineseBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Returns null because the entity carries no key; hasKey below likewise reports false for
     * every entity.
     */
    @Override
    public Void getKey(TemporaryChineseBean entity) {
        return null;
    }

    @Override
    protected boolean hasKey(TemporaryChineseBean entity) {
        return false;
    }

    /**
     * Returning true declares that the three-argument readEntity may refill an existing instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
