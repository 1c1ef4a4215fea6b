/*
 * Stores ChineseUnitBean objects in the four-column CHINESE_UNIT_BEAN table through greenDAO's
 * AbstractDao. Writes go through bindValues, which fills statement parameters 1 to 4 from the
 * entity's getters. Reads go through readEntity, which takes cursor columns offset to offset + 3
 * in the same order. TITLE, THEME and SERIES may be NULL, while TYPES is declared NOT NULL and is
 * always bound. The table has no key column, so each key hook returns null or false.
 */
package com.calvonex.chengdu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvonex.chengdu.db.bean.ChineseUnitBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// * DAO 对于数据库的CRUD操作.
public class ChineseUnitBeanDao extends AbstractDao<ChineseUnitBean, Void> {

    public static final String TABLENAME = "CHINESE_UNIT_BEAN";

    /**
     * Properties of entity ChineseUnitBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 here set the column order that createTable, bindValues and readEntity
         * all follow; reordering one requires changing the others.
         */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property Types = new Property(1, int.class, "types", false, "TYPES");
        public final static Property Theme = new Property(2, String.class, "theme", false, "THEME");
        public final static Property Series = new Property(3, String.class, "series", false, "SERIES");
    }


    public ChineseUnitBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChineseUnitBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPES is the only NOT NULL column, matching the primitive int field, which can never
        // hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"CHINESE_UNIT_BEAN\" (" + //
                "\"TITLE\" TEXT," + // 0: title
                "\"TYPES\" INTEGER NOT NULL ," + // 1: types
                "\"THEME\" TEXT," + // 2: theme
                "\"SERIES\" TEXT);"); // 3: series
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHINESE_UNIT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChineseUnitBean entity) {
        // Clearing first means a null title, theme or series, which is skipped below, is stored as
        // SQL NULL instead of a value left over from an earlier use of this statement.
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
        // Bound with no null check because getTypes supplies an int; it is stored as a 64-bit
        // INTEGER.
        stmt.bindLong(2, entity.getTypes());
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(3, theme);
        }
 
        String series = entity.getSeries();
        if (series != null) {
            stmt.bindString(4, series);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChineseUnitBean entity) {
        // Same binding as the DatabaseStatement overload, written against Android's
        // SQLiteStatement; both must stay in step.
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
        stmt.bindLong(2, entity.getTypes());
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(3, theme);
        }
 
        String series = entity.getSeries();
        if (series != null) {
            stmt.bindString(4, series);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ChineseUnitBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are title 0, types 1, theme 2 and series 3; each text column
        // is checked with isNull so SQL NULL maps to Java null, while getInt on types needs no
        // check.
        ChineseUnitBean entity = new ChineseUnitBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.getInt(offset + 1), // types
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // theme
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // series
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChineseUnitBean entity, int offset) {
        // Overwrites every field of the given entity, so no value from its earlier state survives
        // the read.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTypes(cursor.getInt(offset + 1));
        entity.setTheme(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeries(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ChineseUnitBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ChineseUnitBean entity) {
        return null;
    }

    @Override
    protected boolean hasKey(ChineseUnitBean entity) {
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
