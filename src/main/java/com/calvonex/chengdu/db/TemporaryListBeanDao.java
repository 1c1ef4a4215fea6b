/*
 * Maps TemporaryListBean objects to the twelve-column TEMPORARY_LIST_BEAN SQLite table for
 * greenDAO's AbstractDao. Rows are written by binding an entity's fields to statement parameters 1
 * to 12 and read back by pulling cursor columns offset to offset + 11 into a new or existing bean.
 * The Properties ordinals, the createTable column list, the bind indexes and the cursor offsets
 * must all stay in the same order. No primary key exists, so the key hooks return null or false.
 */
package com.calvonex.chengdu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvonex.chengdu.db.bean.TemporaryListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Void key type reflects that no column here is a primary key.
 */
public class TemporaryListBeanDao extends AbstractDao<TemporaryListBean, Void> {

    /**
     * The table name is repeated literally in createTable and dropTable, so it must be changed in
     * all three places together.
     */
    public static final String TABLENAME = "TEMPORARY_LIST_BEAN";

    /**
     * Properties of entity TemporaryListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 puts UNITTYPE first in the table, at bind index 1 and cursor offset + 0.
         */
        public final static Property Unittype = new Property(0, int.class, "unittype", false, "UNITTYPE");
        public final static Property Temporary_id = new Property(1, int.class, "temporary_id", false, "TEMPORARY_ID");
        public final static Property Is_like = new Property(2, int.class, "is_like", false, "IS_LIKE");
        /**
         * Temporary_name is the first of the String properties and the first column that may hold
         * NULL.
         */
        public final static Property Temporary_name = new Property(3, String.class, "temporary_name", false, "TEMPORARY_NAME");
        public final static Property Is_show = new Property(4, int.class, "is_show", false, "IS_SHOW");
        public final static Property Is_map = new Property(5, int.class, "is_map", false, "IS_MAP");
        /**
         * Worked example: Position_x has ordinal 6, so it is the seventh column, bound at index 7
         * and read from offset + 6.
         */
        public final static Property Position_x = new Property(6, int.class, "position_x", false, "POSITION_X");
        public final static Property Position_y = new Property(7, int.class, "position_y", false, "POSITION_Y");
        public final static Property Pic_url = new Property(8, String.class, "pic_url", false, "PIC_URL");
        public final static Property Web_url = new Property(9, String.class, "web_url", false, "WEB_URL");
        public final static Property Description = new Property(10, String.class, "description", false, "DESCRIPTION");
        /**
         * Time is stored as TEXT, not as a numeric timestamp, and is the last column at ordinal
         * 11.
         */
        public final static Property Time = new Property(11, String.class, "time", false, "TIME");
    }


    /**
     * Builds the DAO from its config only; the next constructor also passes a DaoSession to the
     * base class.
     */
    public TemporaryListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TemporaryListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so creating the table a second time is silently skipped
        // instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The int fields map to INTEGER NOT NULL columns, while the four String fields map to
        // nullable TEXT columns.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPORARY_LIST_BEAN\" (" +
                "\"UNITTYPE\" INTEGER NOT NULL ," + // 0: unittype
                "\"TEMPORARY_ID\" INTEGER NOT NULL ," + // 1: temporary_id
                "\"IS_LIKE\" INTEGER NOT NULL ," + // 2: is_like
                "\"TEMPORARY_NAME\" TEXT," + // 3: temporary_name
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 4: is_show
                "\"IS_MAP\" INTEGER NOT NULL ," + // 5: is_map
                "\"POSITION_X\" INTEGER NOT NULL ," + // 6: position_x
                "\"POSITION_Y\" INTEGER NOT NULL ," + // 7: position_y
                "\"PIC_URL\" TEXT," + // 8: pic_url
                "\"WEB_URL\" TEXT," + // 9: web_url
                "\"DESCRIPTION\" TEXT," + // 10: description
                "\"TIME\" TEXT);"); // 11: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false for ifExists makes the statement fail when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPORARY_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity to a greenDAO DatabaseStatement at indexes 1 to 12; the SQLiteStatement
     * overload must keep identical indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TemporaryListBean entity) {
        // Resetting all parameters to NULL first means that any String left unbound below is
        // written as NULL rather than as a value from an earlier use of the statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUnittype());
        stmt.bindLong(2, entity.getTemporary_id());
        stmt.bindLong(3, entity.getIs_like());
 
        // A null temporary_name is skipped, leaving parameter 4 NULL.
        String temporary_name = entity.getTemporary_name();
        if (temporary_name != null) {
            stmt.bindString(4, temporary_name);
        }
        // The int flags and positions are always bound because their columns reject NULL.
        stmt.bindLong(5, entity.getIs_show());
        stmt.bindLong(6, entity.getIs_map());
        stmt.bindLong(7, entity.getPosition_x());
        stmt.bindLong(8, entity.getPosition_y());
 
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(9, pic_url);
        }
 
        String web_url = entity.getWeb_url();
        if (web_url != null) {
            stmt.bindString(10, web_url);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(11, description);
        }
 
        String time = entity.getTime();
        if (time != null) {
            // Index 12 is the final parameter, matching the twelve columns of the table.
            stmt.bindString(12, time);
        }
    }

    /**
     * Repeats the same bindings for an Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TemporaryListBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUnittype());
        stmt.bindLong(2, entity.getTemporary_id());
        stmt.bindLong(3, entity.getIs_like());
 
        String temporary_name = entity.getTemporary_name();
        if (temporary_name != null) {
            stmt.bindString(4, temporary_name);
        }
        stmt.bindLong(5, entity.getIs_show());
        stmt.bindLong(6, entity.getIs_map());
        stmt.bindLong(7, entity.getPosition_x());
        stmt.bindLong(8, entity.getPosition_y());
 
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(9, pic_url);
        }
 
        String web_url = entity.getWeb_url();
        if (web_url != null) {
            stmt.bindString(10, web_url);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(11, description);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(12, time);
        }
    }

    /**
     * With no key column nothing is read, and the result is null for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TemporaryListBean readEntity(Cursor cursor, int offset) {
        // Values are read starting at offset, so a cursor whose bean columns begin at column 4
        // yields unittype from column 4 and time from column 15. Each TEXT column is checked with
        // isNull so that NULL becomes a Java null.
        TemporaryListBean entity = new TemporaryListBean(
            cursor.getInt(offset + 0), // unittype
            cursor.getInt(offset + 1), // temporary_id
            cursor.getInt(offset + 2), // is_like
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // temporary_name
            cursor.getInt(offset + 4), // is_show
            cursor.getInt(offset + 5), // is_map
            cursor.getInt(offset + 6), // position_x
            cursor.getInt(offset + 7), // position_y
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pic_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // web_url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // description
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TemporaryListBean entity, int offset) {
        // Refills an existing bean field by field, using the same offsets as the constructing
        // readEntity.
        entity.setUnittype(cursor.getInt(offset + 0));
        entity.setTemporary_id(cursor.getInt(offset + 1));
        entity.setIs_like(cursor.getInt(offset + 2));
        entity.setTemporary_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_show(cursor.getInt(offset + 4));
        entity.setIs_map(cursor.getInt(offset + 5));
        entity.setPosition_x(cursor.getInt(offset + 6));
        entity.setPosition_y(cursor.getInt(offset + 7));
        entity.setPic_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWeb_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(TemporaryListBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * No key is stored on the entity, so null is returned; hasKey below always answers false.
     */
    @Override
    public Void getKey(TemporaryListBean entity) {
        return null;
    }

    @Override
    protected boolean hasKey(TemporaryListBean entity) {
        return false;
    }

    /**
     * True declares that existing TemporaryListBean instances can be refilled through the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
