/*
 * Holds one DAO for each of ten entity types, all sharing a single greenDAO Database. The
 * constructor copies each DAO's shared DaoConfig, gives each copy an identity scope of the
 * requested type, builds the DAO on that copy with this session as owner, and registers it against
 * its entity class. Callers then reach a DAO through its getter or through the base session's
 * entity-based methods. clear empties every per-DAO identity scope at once.
 */
package com.calvonex.chengdu.db;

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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO is built once in the constructor and kept for the session's lifetime.
     */
    private final AppDatasBeanDao appDatasBeanDao;
    private final ChineseBeanDao chineseBeanDao;
    private final ChineseUnitBeanDao chineseUnitBeanDao;
    private final EnglishBeanDao englishBeanDao;
    private final EnglishUnitBeanDao englishUnitBeanDao;
    private final Filemd5BeanDao filemd5BeanDao;
    private final MapBeanDao mapBeanDao;
    private final TemporaryChineseBeanDao temporaryChineseBeanDao;
    private final TemporaryListBeanDao temporaryListBeanDao;
    private final TemporaryMapBeanDao temporaryMapBeanDao;

    /**
     * Session-private copies of the shared configs; each carries its own identity scope.
     */
    private final DaoConfig appDatasBeanDaoConfig;
    private final DaoConfig chineseBeanDaoConfig;
    private final DaoConfig chineseUnitBeanDaoConfig;
    private final DaoConfig englishBeanDaoConfig;
    private final DaoConfig englishUnitBeanDaoConfig;
    private final DaoConfig filemd5BeanDaoConfig;
    private final DaoConfig mapBeanDaoConfig;
    private final DaoConfig temporaryChineseBeanDaoConfig;
    private final DaoConfig temporaryListBeanDaoConfig;
    private final DaoConfig temporaryMapBeanDaoConfig;

    /**
     * The map must hold a DaoConfig for all ten DAO classes; a missing one makes get return null
     * and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here inside this session, so several sessions
        // over the same config map do not share cached entities.
        appDatasBeanDaoConfig = daoConfigMap.get(AppDatasBeanDao.class).clone();
        appDatasBeanDaoConfig.initIdentityScope(type);

        chineseBeanDaoConfig = daoConfigMap.get(ChineseBeanDao.class).clone();
        chineseBeanDaoConfig.initIdentityScope(type);

        chineseUnitBeanDaoConfig = daoConfigMap.get(ChineseUnitBeanDao.class).clone();
        chineseUnitBeanDaoConfig.initIdentityScope(type);

        englishBeanDaoConfig = daoConfigMap.get(EnglishBeanDao.class).clone();
        englishBeanDaoConfig.initIdentityScope(type);

        englishUnitBeanDaoConfig = daoConfigMap.get(EnglishUnitBeanDao.class).clone();
        englishUnitBeanDaoConfig.initIdentityScope(type);

        filemd5BeanDaoConfig = daoConfigMap.get(Filemd5BeanDao.class).clone();
        filemd5BeanDaoConfig.initIdentityScope(type);

        mapBeanDaoConfig = daoConfigMap.get(MapBeanDao.class).clone();
        mapBeanDaoConfig.initIdentityScope(type);

        temporaryChineseBeanDaoConfig = daoConfigMap.get(TemporaryChineseBeanDao.class).clone();
        temporaryChineseBeanDaoConfig.initIdentityScope(type);

        temporaryListBeanDaoConfig = daoConfigMap.get(TemporaryListBeanDao.class).clone();
        temporaryListBeanDaoConfig.initIdentityScope(type);

        temporaryMapBeanDaoConfig = daoConfigMap.get(TemporaryMapBeanDao.class).clone();
        temporaryMapBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has been cloned and scoped, because each DAO
        // takes its config in its constructor.
        appDatasBeanDao = new AppDatasBeanDao(appDatasBeanDaoConfig, this);
        chineseBeanDao = new ChineseBeanDao(chineseBeanDaoConfig, this);
        chineseUnitBeanDao = new ChineseUnitBeanDao(chineseUnitBeanDaoConfig, this);
        englishBeanDao = new EnglishBeanDao(englishBeanDaoConfig, this);
        englishUnitBeanDao = new EnglishUnitBeanDao(englishUnitBeanDaoConfig, this);
        filemd5BeanDao = new Filemd5BeanDao(filemd5BeanDaoConfig, this);
        mapBeanDao = new MapBeanDao(mapBeanDaoConfig, this);
        temporaryChineseBeanDao = new TemporaryChineseBeanDao(temporaryChineseBeanDaoConfig, this);
        temporaryListBeanDao = new TemporaryListBeanDao(temporaryListBeanDaoConfig, this);
        temporaryMapBeanDao = new TemporaryMapBeanDao(temporaryMapBeanDaoConfig, this);

        // Registering binds each entity class to its DAO so the session's generic methods can
        // locate the right DAO from an entity object.
        registerDao(AppDatasBean.class, appDatasBeanDao);
        registerDao(ChineseBean.class, chineseBeanDao);
        registerDao(ChineseUnitBean.class, chineseUnitBeanDao);
        registerDao(EnglishBean.class, englishBeanDao);
        registerDao(EnglishUnitBean.class, englishUnitBeanDao);
        registerDao(Filemd5Bean.class, filemd5BeanDao);
        registerDao(MapBean.class, mapBeanDao);
        registerDao(TemporaryChineseBean.class, temporaryChineseBeanDao);
        registerDao(TemporaryListBean.class, temporaryListBeanDao);
        registerDao(TemporaryMapBean.class, temporaryMapBeanDao);
    }
    
    /**
     * Drops cached entities from every scope, so later loads build fresh objects instead of
     * returning earlier instances.
     */
    public void clear() {
        appDatasBeanDaoConfig.getIdentityScope().clear();
        chineseBeanDaoConfig.getIdentityScope().clear();
        chineseUnitBeanDaoConfig.getIdentityScope().clear();
        englishBeanDaoConfig.getIdentityScope().clear();
        englishUnitBeanDaoConfig.getIdentityScope().clear();
        filemd5BeanDaoConfig.getIdentityScope().clear();
        mapBeanDaoConfig.getIdentityScope().clear();
        temporaryChineseBeanDaoConfig.getIdentityScope().clear();
        temporaryListBeanDaoConfig.getIdentityScope().clear();
        temporaryMapBeanDaoConfig.getIdentityScope().clear();
    }

    public AppDatasBeanDao getAppDatasBeanDao() {
        return appDatasBeanDao;
    }

    public ChineseBeanDao getChineseBeanDao() {
        return chineseBeanDao;
    }

    public ChineseUnitBeanDao getChineseUnitBeanDao() {
        return chineseUnitBeanDao;
    }

    public EnglishBeanDao getEnglishBeanDao() {
        return englishBeanDao;
    }

    public EnglishUnitBeanDao getEnglishUnitBeanDao() {
        return englishUnitBeanDao;
    }

    public Filemd5BeanDao getFilemd5BeanDao() {
        return filemd5BeanDao;
    }

    public MapBeanDao getMapBeanDao() {
        return mapBeanDao;
    }

    public TemporaryChineseBeanDao getTemporaryChineseBeanDao() {
        return temporaryChineseBeanDao;
    }

    public TemporaryListBeanDao getTemporaryListBeanDao() {
        return temporaryListBeanDao;
    }

    public TemporaryMapBeanDao getTemporaryMapBeanDao() {
        return temporaryMapBeanDao;
    }

}
