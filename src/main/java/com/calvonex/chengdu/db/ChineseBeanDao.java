/*
 * Maps ChineseBean objects to the CHINESE_BEAN SQLite table through greenDAO. Properties gives
 * each column an ordinal, and createTable builds the columns in that same order. bindValues writes
 * an entity into an insert or update statement, and readEntity reads a row back. The ordinal ties
 * these together: for property n, the statement parameter is n+1 and the cursor column is
 * offset+n. The table has no primary key, so every key hook returns null or false and the DAO
 * cannot identify a row by key.
 */
package com.calvonex.chengdu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvonex.chengdu.db.bean.ChineseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the CHINESE_BEAN table (展品中文数据). No primary key: the key type is Void.
 */
public class ChineseBeanDao extends AbstractDao<ChineseBean, Void> {

    /**
     * The SQL strings below spell out the name on their own, so changing it here alone does not
     * rename the table.
     */
    public static final String TABLENAME = "CHINESE_BEAN";

    /**
     * Properties of entity ChineseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag (false for all 17) and
         * column name. Ordinals 0..16 must match the column order in createTable and in
         * readEntity.
         */
        public final static Property Autonum = new Property(0, int.class, "autonum", false, "AUTONUM");
        public final static Property Fileno = new Property(1, String.class, "fileno", false, "FILENO");
        public final static Property Filename = new Property(2, String.class, "filename", false, "FILENAME");
        public final static Property Filetype = new Property(3, String.class, "filetype", false, "FILETYPE");
        public final static Property Byname = new Property(4, String.class, "byname", false, "BYNAME");
        public final static Property Unittype = new Property(5, String.class, "unittype", false, "UNITTYPE");
        public final static Property Distance = new Property(6, String.class, "distance", false, "DISTANCE");
        public final static Property Subname = new Property(7, String.class, "subname", false, "SUBNAME");
        public final static Property Isfastroad = new Property(8, String.class, "isfastroad", false, "ISFASTROAD");
        /**
         * Photonum, Isread, Rssi, Floor, X and Y are int, so their columns are NOT NULL and are
         * read with getInt without a null check.
         */
        public final static Property Photonum = new Property(9, int.class, "photonum", false, "PHOTONUM");
        public final static Property Isread = new Property(10, int.class, "isread", false, "ISREAD");
        public final static Property Rssi = new Property(11, int.class, "rssi", false, "RSSI");
        public final static Property Floor = new Property(12, int.class, "floor", false, "FLOOR");
        public final static Property X = new Property(13, int.class, "x", false, "X");
        public final static Property Y = new Property(14, int.class, "y", false, "Y");
        public final static Property Neighbor = new Property(15, String.class, "neighbor", false, "NEIGHBOR");
        public final static Property Mp4 = new Property(16, String.class, "mp4", false, "MP4");
    }


    /**
     * Both constructors only pass their arguments on to AbstractDao.
     */
    public ChineseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChineseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing; DaoMaster's OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, as the trailing comments show. Int columns carry
        // NOT NULL, while string columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHINESE_BEAN\" (" +
                "\"AUTONUM\" INTEGER NOT NULL ," + // 0: autonum
                "\"FILENO\" TEXT," + // 1: fileno
                "\"FILENAME\" TEXT," + // 2: filename
                "\"FILETYPE\" TEXT," + // 3: filetype
                "\"BYNAME\" TEXT," + // 4: byname
                "\"UNITTYPE\" TEXT," + // 5: unittype
                "\"DISTANCE\" TEXT," + // 6: distance
                "\"SUBNAME\" TEXT," + // 7: subname
                "\"ISFASTROAD\" TEXT," + // 8: isfastroad
                "\"PHOTONUM\" INTEGER NOT NULL ," + // 9: photonum
                "\"ISREAD\" INTEGER NOT NULL ," + // 10: isread
                "\"RSSI\" INTEGER NOT NULL ," + // 11: rssi
                "\"FLOOR\" INTEGER NOT NULL ," + // 12: floor
                "\"X\" INTEGER NOT NULL ," + // 13: x
                "\"Y\" INTEGER NOT NULL ," + // 14: y
                "\"NEIGHBOR\" TEXT," + // 15: neighbor
                "\"MP4\" TEXT);"); // 16: mp4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHINESE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChineseBean entity) {
        // Reset first because the statement can be reused across entities: a null string is
        // skipped below, and without the reset that parameter would keep the previous entity's
        // value instead of NULL.
        stmt.clearBindings();
        // Parameters are 1-based, so property ordinal n binds at n+1: autonum (ordinal 0) goes to
        // parameter 1 and mp4 (ordinal 16) to parameter 17.
        stmt.bindLong(1, entity.getAutonum());

        String fileno = entity.getFileno();
        // A null string is not bound, so after clearBindings the column receives SQL NULL.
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

        String unittype = entity.getUnittype();
        if (unittype != null) {
            stmt.bindString(6, unittype);
        }

        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(7, distance);
        }

        String subname = entity.getSubname();
        if (subname != null) {
            stmt.bindString(8, subname);
        }

        String isfastroad = entity.getIsfastroad();
        if (isfastroad != null) {
            stmt.bindString(9, isfastroad);
        }
        // The six int fields are bound unconditionally, because a primitive int cannot be null.
        stmt.bindLong(10, entity.getPhotonum());
        stmt.bindLong(11, entity.getIsread());
        stmt.bindLong(12, entity.getRssi());
        stmt.bindLong(13, entity.getFloor());
        stmt.bindLong(14, entity.getX());
        stmt.bindLong(15, entity.getY());

        String neighbor = entity.getNeighbor();
        if (neighbor != null) {
            stmt.bindString(16, neighbor);
        }

        String mp4 = entity.getMp4();
        if (mp4 != null) {
            stmt.bindString(17, mp4);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; any column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChineseBean entity) {
        // Cleared for the same reason as in the other overload.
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

        String unittype = entity.getUnittype();
        if (unittype != null) {
            stmt.bindString(6, unittype);
        }

        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(7, distance);
        }

        String subname = entity.getSubname();
        if (subname != null) {
            stmt.bindString(8, subname);
        }

        String isfastroad = entity.getIsfastroad();
        if (isfastroad != null) {
            stmt.bindString(9, isfastroad);
        }
        stmt.bindLong(10, entity.getPhotonum());
        stmt.bindLong(11, entity.getIsread());
        stmt.bindLong(12, entity.getRssi());
        stmt.bindLong(13, entity.getFloor());
        stmt.bindLong(14, entity.getX());
        stmt.bindLong(15, entity.getY());

        String neighbor = entity.getNeighbor();
        if (neighbor != null) {
            stmt.bindString(16, neighbor);
        }

        String mp4 = entity.getMp4();
        if (mp4 != null) {
            stmt.bindString(17, mp4);
        }
    }

    /**
     * There is no key column, so there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from one row. offset is the index of this entity's first column: 0 for a
     * plain query, and larger when its columns follow others in the same cursor.
     */
    @Override
    public ChineseBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the ChineseBean constructor's parameter order, which here equals
        // ordinal order. For example, with offset 3, fileno is read from column 4 and mp4 from
        // column 19.
        ChineseBean entity = new ChineseBean(
            cursor.getInt(offset + 0), // autonum
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filename
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filetype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // byname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // unittype
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // distance
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isfastroad
            cursor.getInt(offset + 9), // photonum
            cursor.getInt(offset + 10), // isread
            cursor.getInt(offset + 11), // rssi
            cursor.getInt(offset + 12), // floor
            cursor.getInt(offset + 13), // x
            cursor.getInt(offset + 14), // y
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // neighbor
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // mp4
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place instead of creating one, reading the same columns as the
     * constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, ChineseBean entity, int offset) {
        entity.setAutonum(cursor.getInt(offset + 0));
        entity.setFileno(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFiletype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setByname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnittype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDistance(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsfastroad(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The int columns are read without isNull checks, relying on the NOT NULL schema.
        entity.setPhotonum(cursor.getInt(offset + 9));
        entity.setIsread(cursor.getInt(offset + 10));
        entity.setRssi(cursor.getInt(offset + 11));
        entity.setFloor(cursor.getInt(offset + 12));
        entity.setX(cursor.getInt(offset + 13));
        entity.setY(cursor.getInt(offset + 14));
        entity.setNeighbor(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMp4(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /**
     * The rowid from the insert is discarded, because there is no key field to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(ChineseBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Returns null, so greenDAO has no key with which to look up, cache or delete this entity.
     */
    @Override
    public Void getKey(ChineseBean entity) {
        return null;
    }

    /**
     * Returns false for the same reason: there is no primary key.
     */
    @Override
    protected boolean hasKey(ChineseBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
