/*
 * Keeps one shared greenDAO session on the SQLite database "chengdu-db" and wraps the app's
 * exhibit, floor, map, checksum and temporary-exhibition tables. Callers get the object from
 * getInstance and fill tables with the insert methods, each of which swaps a table's whole content
 * for a non-empty list. They then read through Cursor queries or QueryBuilder lookups. Most
 * methods taking an int language read a Chinese table when it is 1 and an English table otherwise.
 * The checksum and read-state methods only UPDATE existing rows, so the matching insert has to
 * have run first.
 */
package com.calvonex.chengdu.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.db.bean.AppDatasBean;
import com.calvonex.chengdu.db.bean.ChineseBean;
import com.calvonex.chengdu.db.bean.ChineseUnitBean;
import com.calvonex.chengdu.db.bean.EnglishBean;
import com.calvonex.chengdu.db.bean.EnglishUnitBean;
import com.calvonex.chengdu.db.bean.Filemd5Bean;
import com.calvonex.chengdu.db.bean.MapBean;
import com.calvonex.chengdu.db.bean.TemporaryChineseBean;
import com.calvonex.chengdu.db.bean.TemporaryListBean;
import com.calvonex.chengdu.db.bean.TemporaryMapBean;
import com.calvonex.chengdu.map.MapBase;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LocalDatas {

    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * Declared volatile so that a thread skipping the lock in getInstance sees a fully built
     * instance and not a half-set one.
     */
    private static volatile LocalDatas mDataSource;

    private ChineseUnitBeanDao chineseUnitHelper;
    private AppDatasBeanDao appDatasHelper;
    private ChineseBeanDao chineseHelper;
    private EnglishBeanDao englishHelper;
    private EnglishUnitBeanDao englishUnitHelper;
    private Filemd5BeanDao filemd5Helper;
    private MapBeanDao mapHelper;


    private TemporaryMapBeanDao temporaryMapHelper;
    private TemporaryListBeanDao temporaryListHelper;
    private TemporaryChineseBeanDao temporaryChineseHelper;

    /**
     * Opens the database, creating it on first run, and fetches each DAO once, so every later
     * query goes through this one writable connection.
     */
    private LocalDatas(Context context) {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so cached rows do not survive such an upgrade.
        mHelper = new DaoMaster.DevOpenHelper(context, "chengdu-db", null);

        db = mHelper.getWritableDatabase();
        // 注意：该数据库连接属于DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        appDatasHelper = mDaoSession.getAppDatasBeanDao();
        chineseHelper = mDaoSession.getChineseBeanDao();
        chineseUnitHelper = mDaoSession.getChineseUnitBeanDao();
        englishHelper = mDaoSession.getEnglishBeanDao();
        englishUnitHelper = mDaoSession.getEnglishUnitBeanDao();
        filemd5Helper = mDaoSession.getFilemd5BeanDao();
        mapHelper = mDaoSession.getMapBeanDao();

        temporaryMapHelper = mDaoSession.getTemporaryMapBeanDao();
        temporaryListHelper = mDaoSession.getTemporaryListBeanDao();
        temporaryChineseHelper = mDaoSession.getTemporaryChineseBeanDao();

    }

    /**
     * Builds the instance on the first call only, so only the first caller's context reaches the
     * database helper and later contexts are ignored. The method is already synchronized, so the
     * inner check under the class lock repeats the same guard.
     */
    public static synchronized LocalDatas getInstance(Context context) {
        if (mDataSource == null) {
            synchronized (LocalDatas.class) {
                if (mDataSource == null) {
                    mDataSource = new LocalDatas(context);
                }
            }
        }
        return mDataSource;
    }

    /**
     * 插入数据
     * @param models
     */
    public void insertChineseUnit(List<ChineseUnitBean> models) {
        // An empty list leaves the old rows in place. A non-empty list first clears the table, so
        // inserting 5 units over 12 cached ones leaves exactly 5. Rows are inserted one at a time.
        if(!models.isEmpty()){
            if(chineseUnitHelper.count()>0){
                chineseUnitHelper.deleteAll();
            }
            for (ChineseUnitBean model : models) {
                chineseUnitHelper.insert(model);
            }
        }
    }

    /**
     * 插入数据
     * @param models
     */
    public void insertAppDatas(List<AppDatasBean> models) {
        // Same replace-all rule as insertChineseUnit: nothing changes for an empty list.
        if(!models.isEmpty()){
            if(appDatasHelper.count()>0){
                appDatasHelper.deleteAll();
            }
            for (AppDatasBean model : models) {
                appDatasHelper.insert(model);
            }
        }
    }

    /**
     * 插入数据
     * @param models
     */
    public void insertChinese(List<ChineseBean> models) {
        if(!models.isEmpty()){
            if(chineseHelper.count()>0){
                chineseHelper.deleteAll();
            }
            for (ChineseBean model : models) {
                chineseHelper.insert(model);
            }
        }
    }

    /**
     * 插入数据
     * @param models
     */
    public void insertEnglish(List<EnglishBean> models) {
        if(!models.isEmpty()){
            if(englishHelper.count()>0){
                englishHelper.deleteAll();
            }
            for (EnglishBean model : models) {
                englishHelper.insert(model);
            }
        }
    }

    /**
     * 插入数据
     * @param models
     */
    public void insertEnglishUnit(List<EnglishUnitBean> models) {
        if(!models.isEmpty()){
            if(englishUnitHelper.count()>0){
                englishUnitHelper.deleteAll();
            }
            for (EnglishUnitBean model : models) {
                englishUnitHelper.insert(model);
            }
        }
    }

    /**
     * 插入数据
     * @param models
     */
    public void insertFilemd5Dao(List<Filemd5Bean> models) {

        if(!models.isEmpty()){
            if(filemd5Helper.count()>0){
                filemd5Helper.deleteAll();
            }
            for (Filemd5Bean model : models) {
                filemd5Helper.insert(model);
            }
        }
    }

    /**
     * 缓存地图信息
     * @param models
     */
    public void insertMapDao(List<MapBean> models) {
        // Same replace-all rule. getMapConfigs later reads only the first row per unittype, so
        // duplicates in models have no effect on what it returns.
        if(!models.isEmpty()){
            if(mapHelper.count()>0){
                mapHelper.deleteAll();
            }
            for (MapBean model : models) {
                mapHelper.insert(model);
            }
        }
    }

    /**
     * 获取楼层条目信息
     * @return Cursor
     */
    public Cursor getUnitTopInfo(int language, int type) {
        // Language 1 reads the Chinese unit table and any other value reads the English one. type
        // is appended as a literal, so type 3 yields "... Where TYPES =3". The caller owns the
        // returned Cursor and has to close it.
        String tableName;
        if(language==1){
            tableName = chineseUnitHelper.getTablename();
        }else{
            tableName = englishUnitHelper.getTablename();
        }
        String sql = "SELECT * from "+tableName+" Where TYPES ="+type;
        return mDaoSession.getDatabase().rawQuery(sql, null);
    }

    /**
     * 获取展品列表
     * @return
     */
    public Cursor getExhibits(int language, int type) {
        String tableName;
        if(language==1){
            tableName = chineseHelper.getTablename();
        }else{
            tableName = englishHelper.getTablename();
        }
        // Returns only exhibits whose UNITTYPE equals type, sorted by FileNo ascending.
        String sql = "SELECT * from "+tableName+" Where UNITTYPE ="+type+" ORDER BY FileNo asc";
        return mDaoSession.getDatabase().rawQuery(sql, null);
    }

    /**
     * 获取展品浏览数量
     * @return
     */
    public int getReadCount(int languageType, int unitType) {
        int count=0;
        if(languageType== 1){
            // Counts rows of the given unit whose Isread is 1. For example, 8 exhibits on unit 2
            // with 3 marked read gives 3. The long count is narrowed to int.
            QueryBuilder<ChineseBean> cqb = chineseHelper.queryBuilder().where(ChineseBeanDao.Properties.Unittype.eq(unitType),
                    ChineseBeanDao.Properties.Isread.eq(1));
            count = (int) cqb.count();
        }else{
            QueryBuilder<EnglishBean> eqb = englishHelper.queryBuilder().where(EnglishBeanDao.Properties.Unittype.eq(unitType),
                    EnglishBeanDao.Properties.Isread.eq(1));
            count = (int) eqb.count();
        }
        return count;
    }

    /**
     * 根据关键字检索
     * @param keyStr
     * @return
     */
    public Cursor search(int language, String keyStr){
        String tableName;
        if(language==1){
            tableName = chineseHelper.getTablename();
        }else{
            tableName = englishHelper.getTablename();
        }
        // The same "%keyStr%" pattern is bound to all three placeholders, so a row matches when
        // any one column contains the key. keyStr "12" matches AutoNum 112 and 120 as well as a
        // name holding "12".
        String sql = "SELECT * from "+tableName+" Where BYNAME LIKE ?"
                +" OR FileNo LIKE ?"
                +" OR AutoNum LIKE ?";
        String pattern = "%"+keyStr+"%";
        return mDaoSession.getDatabase().rawQuery(sql,new String[]{pattern, pattern, pattern});
    }

    /**
     * 获取数据库展品的md5
     * @param languageType
     * @param fileno
     * @return
     */
    public String getMd5InDb(int languageType, String fileno){
        String result = "";
        QueryBuilder<Filemd5Bean> qb = filemd5Helper.queryBuilder();
        qb.where(Filemd5BeanDao.Properties.Language.eq(languageType),Filemd5BeanDao.Properties.Fileno.eq(fileno));
        // qb.list() runs the query again on each call, so when a row exists the lookup hits the
        // database twice. The first row wins, and "" is returned when none is stored.
        if(qb.list().size()>0) {
            result = qb.list().get(0).getMd5();
        }
        return result;
    }

    /**
     * 获取数据库展品的更新状态
     * @param languageType
     * @param fileno
     * @return
     */
    public int checkIsNeedUpdateInDb(int languageType, String fileno){
        int result = 0;
        QueryBuilder<Filemd5Bean> qb = filemd5Helper.queryBuilder();
        qb.where(Filemd5BeanDao.Properties.Language.eq(languageType),Filemd5BeanDao.Properties.Fileno.eq(fileno));
        // Yields NeedUpdate from the first matching row, or 0 when no row exists, so a missing row
        // reads the same as a stored 0.
        if(qb.list().size()>0) {
            result = qb.list().get(0).getNeedUpdate();
        }
        return result;
    }

    /**
     * 保存展品全下载信息
     * @param languageType
     * @param fileno
     */
    public void saveMd5InDb(int languageType, String fileno, String md5){
        // Only touches an existing row for this file number and language. When there is none,
        // nothing is written and no error is raised. md5 and fileno are bound, and languageType is
        // appended as a number.
        String sql = "UPDATE " + filemd5Helper.getTablename()
                 + " SET MD5 = ? WHERE FILENO = ? AND LANGUAGE = " + languageType;
        mDaoSession.getDatabase().execSQL(sql, new Object[]{md5, fileno});
    }
    /**
     * 保存展品增量资源状态
     * @param languageType
     * @param fileno
     */
    public void updateResStatusInDb(int languageType, String fileno, int needUpdate){
        // Changes NEED_UPDATE alone and leaves MD5 as it was.
        String sql = "UPDATE " + filemd5Helper.getTablename()
                 + " SET NEED_UPDATE = " + needUpdate + " WHERE "
                 + "FILENO = ? AND "
                 + "LANGUAGE = " + languageType;
        mDaoSession.getDatabase().execSQL(sql, new Object[]{fileno});
    }

    /**
     * 保存展品全下载和增量资源状态信息
     * @param languageType
     * @param fileno
     */
    public void updateMd5InDb(int languageType, String fileno, String md5, int needUpdate){
        // Writes both columns in one statement, which has the same effect as calling saveMd5InDb
        // and then updateResStatusInDb for the same row.
        String sql = "UPDATE " + filemd5Helper.getTablename()
                 + " SET MD5 = ?,"
                 + "NEED_UPDATE = " + needUpdate + " WHERE "
                 + "FILENO = ? AND "
                 + "LANGUAGE = " + languageType;
        mDaoSession.getDatabase().execSQL(sql, new Object[]{md5, fileno});
    }

    /**
     * 更新浏览记录
     * @param exhibit
     */
    public void updateExhibitReadState(String language, Exhibit exhibit){
        // The table name is the language string plus "_BEAN", so "ENGLISH" gives "ENGLISH_BEAN".
        // Every row with this file number is marked read, whatever its unit.
        String sql = "UPDATE " + language
                + "_BEAN SET ISREAD =1 WHERE FILENO = ?";
        mDaoSession.getDatabase().execSQL(sql, new Object[]{exhibit.getFileno()});
        // Temporary exhibits live in the (Chinese only) temporary table, which the read counter counts.
        mDaoSession.getDatabase().execSQL("UPDATE " + temporaryChineseHelper.getTablename()
                + " SET ISREAD = 1 WHERE FILENO = ?", new Object[]{exhibit.getFileno()});
    }

    /**
     * 根据AutoNum获取展品信息
     * @param language
     * @param num
     * @return
     */
    public Cursor loadExhibitByAutoNum(int language, int num){
        String tableName;
        if(language==1){
            tableName = chineseHelper.getTablename();
        }else{
            tableName = englishHelper.getTablename();
        }
        // Returns all rows whose AutoNum equals num, so the Cursor may hold zero, one or several
        // rows.
        String sql = "SELECT * from "+tableName+" Where AutoNum ="+num;
        return mDaoSession.getDatabase().rawQuery(sql, null);
    }

    /**
     * 根据AutoNum获取展品信息
     * @param language
     * @param num
     * @return
     */
    public Cursor loadUnitNumByAutoNum(int language, int num){
        String tableName;
        if(language==1){
            tableName = chineseHelper.getTablename();
        }else{
            tableName = englishHelper.getTablename();
        }
        // Runs exactly the same query as loadExhibitByAutoNum.
        String sql = "SELECT * from "+tableName+" Where AutoNum ="+num;
        return mDaoSession.getDatabase().rawQuery(sql, null);
    }

    /**
     * 判断输入的编号为展品还是展区
     * @param num
     * @return
     */
    public int isNumInDb(int num){
        // Only the Chinese exhibit table is consulted, whatever the current language. A result of
        // 0 means no exhibit carries this number, and a positive result says how many rows do.
        QueryBuilder<ChineseBean> cQb = chineseHelper.queryBuilder().where(ChineseBeanDao.Properties.Autonum.eq(num));
        return (int)cQb.count();
    }

    /**
     * 获取楼层地图缓存信息
     * @param unitType
     * @return
     */
    public MapBase getMapConfigs(int unitType){
        // Always returns a fresh MapBase. Width, height and scale come from the first MapBean of
        // this unit. With no match, the object keeps whatever its constructor set.
        MapBase mb = new MapBase();
        QueryBuilder<MapBean> qb = mapHelper.queryBuilder();
        qb.where(MapBeanDao.Properties.Unittype.eq(unitType));
        if (qb.list().size() > 0) {
            MapBean mapBean = qb.list().get(0);
            mb.setWidth(mapBean.getWidth());
            mb.setHeight(mapBean.getHeight());
            mb.setScale(mapBean.getScale());
        }
        return mb;
    }

    /**
     * 根据楼层获取所有展品AutoNum(PDA).
     * @param language
     * @param unitType
     * @return
     */
    public Cursor loadAutoNumsByUnitType(int language, int unitType){
        String tableName;
        if(language==1){
            tableName = chineseHelper.getTablename();
        }else{
            tableName = englishHelper.getTablename();
        }
        // DISTINCT returns each AutoNum once even when several rows share it, so two rows with 105
        // give a single 105.
        String sql = "SELECT DISTINCT AUTONUM from "+tableName+" Where UNITTYPE = "+unitType;
        return mDaoSession.getDatabase().rawQuery(sql, null);

    }

    /**
     * 获取表APP_DATAS_BEAN中的md5
     * @param type
     * @return
     */
    public String getAppDatasMd5(int type){
        String md5 = "";
        QueryBuilder<AppDatasBean> qb = appDatasHelper.queryBuilder();
        qb.where(AppDatasBeanDao.Properties.Type.eq(type));
        // Returns the md5 of the first APP_DATAS_BEAN row of this type, or "" when none exists.
        if (qb.list().size() > 0) {
            md5= qb.list().get(0).getMd5();
        }
        return md5;
    }

    /**
     * 根据AutoNum获取邻近展品信息
     * @param language
     * @param num
     * @return
     */
    public Cursor getNeighbors(int language, int num){
        String tableName;
        if(language==1){
            tableName = chineseHelper.getTablename();
        }else{
            tableName = englishHelper.getTablename();
        }
        // The Cursor carries the single NEIGHBOR column of every row with this AutoNum.
        String sql = "SELECT NEIGHBOR from "+tableName+" Where AutoNum ="+num;
        return mDaoSession.getDatabase().rawQuery(sql, null);
    }

    /**
     * 保存表APP_DATAS_BEAN中的md5
     * @param type
     */
    public void saveAppDatasMd5(int type, String md5){
        // The table name is written out here rather than taken from appDatasHelper. As with the
        // other updates, nothing changes when no row of this type exists.
        String sql = "UPDATE APP_DATAS_BEAN"
                + " SET MD5 = ? WHERE TYPE = " + type;
        mDaoSession.getDatabase().execSQL(sql, new Object[]{md5});
    }

    /**
     * 缓存临时展览地图信息
     * @param models
     */
    public void insertTemporaryMap(List<TemporaryMapBean> models) {
        // Same replace-all rule as the other insert methods: an empty list keeps the cached
        // temporary maps.
        if(!models.isEmpty()){
            if(temporaryMapHelper.count()>0){
                temporaryMapHelper.deleteAll();
            }
            for (TemporaryMapBean model : models) {
                temporaryMapHelper.insert(model);
            }
        }
    }

    /**
     * 缓存临时展览列表信息
     * @param models
     */
    public void insertTemporaryList(List<TemporaryListBean> models) {
        if(!models.isEmpty()){
            if(temporaryListHelper.count()>0){
                temporaryListHelper.deleteAll();
            }
            for (TemporaryListBean model : models) {
                temporaryListHelper.insert(model);
            }
        }
    }

    /**
     * 缓存临时展览展品信息
     * @param models
     */
    public void insertTemporaryChinese(List<TemporaryChineseBean> models) {
        // Replacing this table also drops every ISREAD flag it held, so getTemporaryReadCount
        // starts again from 0.
        if(!models.isEmpty()){
            if(temporaryChineseHelper.count()>0){
                temporaryChineseHelper.deleteAll();
            }
            for (TemporaryChineseBean model : models) {
                temporaryChineseHelper.insert(model);
            }
        }
    }

    /**
     * 获取临时展览条目
     * @return list
     */
    public List<TemporaryListBean> getTemporaryList() {
        QueryBuilder<TemporaryListBean> qb = temporaryListHelper.queryBuilder();
        // Returns every temporary exhibition entry, across all floors.
        return qb.list();
    }

    /**
     * 根据楼层获取临时展览入口
     * @param language
     * @param floor
     * @return
     */
    public List<TemporaryListBean> getTemporaryListByFloor(int language, int floor) {
        // The language argument is not used. Entries are filtered only by Unittype equal to floor.
        QueryBuilder<TemporaryListBean> qb = temporaryListHelper.queryBuilder().where(TemporaryListBeanDao.Properties.Unittype.eq(floor));
        return qb.list();
    }

    /**
     * 根据 id 获取展览展品列表
     * @param language
     * @param type
     * @return
     */
    public Cursor getTemporaryExhibits(int language, int type) {
        String tableName;
        // Language 1 reads the temporary Chinese table. Any other value reads the regular English
        // exhibit table, filtered on a TEMPORARY_ID column.
        if(language==1){
            tableName = temporaryChineseHelper.getTablename();
        }else{
            tableName = englishHelper.getTablename();
        }
        String sql = "SELECT * from "+tableName+" Where TEMPORARY_ID ="+type;
        return mDaoSession.getDatabase().rawQuery(sql, null);
    }

    /**
     * 根据 autonum 获取展览展品详细
     * @param language
     * @param num
     * @return
     */
    public Cursor getTemporaryExhibitsByAutoNum(int language, int num) {
        String tableName;
        if(language==1){
            tableName = temporaryChineseHelper.getTablename();
        }else{
            tableName = englishHelper.getTablename();
        }
        // Uses the same table choice as getTemporaryExhibits, but filters on AUTONUM.
        String sql = "SELECT * from "+tableName+" Where AUTONUM =  "+num;
        return mDaoSession.getDatabase().rawQuery(sql, null);
    }

    /**
     * 获取临时展览浏览数量
     * @return
     */
    public int getTemporaryReadCount(int languageType, int temporary_id) {
        int count=0;
        // Only language 1 is counted, from the temporary Chinese table, by temporary_id and Isread
        // 1. Any other languageType returns 0.
        if(languageType== 1){
            QueryBuilder<TemporaryChineseBean> cqb = temporaryChineseHelper.queryBuilder().where(TemporaryChineseBeanDao.Properties.Temporary_id.eq(temporary_id),
                    TemporaryChineseBeanDao.Properties.Isread.eq(1));
            count = (int) cqb.count();
        }
        return count;
    }

    /**
     * 根据临时展览的AutoNum获取临时展览展品信息
     * @param language
     * @param num
     * @return
     */
    public Cursor loadTemporaryUnitNumByAutoNum(int language, int num) {
        String tableName;
        if(language==1){
            tableName = temporaryChineseHelper.getTablename();
        }else{
            tableName = englishHelper.getTablename();
        }
        // Runs the same query as getTemporaryExhibitsByAutoNum.
        String sql = "SELECT * from "+tableName+" Where AutoNum ="+num;
        return mDaoSession.getDatabase().rawQuery(sql, null);
    }

    /**
     * 获取临时展览地图缓存信息
     * @param temporary_id
     * @return
     */
    public MapBase getTemporaryMapConfigs(int temporary_id){
        // Works like getMapConfigs, but is keyed on temporary_id in the temporary map table.
        MapBase mb = new MapBase();
        QueryBuilder<TemporaryMapBean> qb = temporaryMapHelper.queryBuilder();
        qb.where(TemporaryMapBeanDao.Properties.Temporary_id.eq(temporary_id));
        if (qb.list().size() > 0) {
            TemporaryMapBean mapBean = qb.list().get(0);
            mb.setWidth(mapBean.getWidth());
            mb.setHeight(mapBean.getHeight());
            mb.setScale(mapBean.getScale());
        }
        return mb;
    }
}
