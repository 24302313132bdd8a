/*
 * Builds one DAO per entity for a session, each from its own copy of the master's config, and
 * registers them by entity class so the base session's generic insert, load and query calls reach
 * the right DAO.
 */
package app.data.dao;

import com.draravia.greendao.gen.ContactBeanDao;
import com.draravia.greendao.gen.SearchRecordBeanDao;
import com.draravia.ydd.bean.goods.SearchRecordBean;
import com.draravia.ydd.bean.sms.ContactBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig contactConfig;
    public final DaoConfig searchRecordConfig;

    public final ContactBeanDao contactBeanDao;
    public final SearchRecordBeanDao searchRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope of the requested type, so entities
        // cached here are not shared with other sessions from the same DaoMaster.
        contactConfig = daoConfigMap.get(ContactBeanDao.class).clone();
        contactConfig.initIdentityScope(type);

        searchRecordConfig = daoConfigMap.get(SearchRecordBeanDao.class).clone();
        searchRecordConfig.initIdentityScope(type);

        contactBeanDao = new ContactBeanDao(contactConfig, this);
        searchRecordBeanDao = new SearchRecordBeanDao(searchRecordConfig, this);

        registerDao(ContactBean.class, contactBeanDao);
        registerDao(SearchRecordBean.class, searchRecordBeanDao);
    }
    
    /**
     * Empties both caches; later loads read rows from the database again instead of returning
     * cached objects.
     */
    public void clearAllIdentityScopes(){
        contactConfig.clearIdentityScope();
        searchRecordConfig.clearIdentityScope();
    }

    public ContactBeanDao getContactBeanDao() {
        return contactBeanDao;
    }

    public SearchRecordBeanDao getSearchRecordBeanDao() {
        return searchRecordBeanDao;
    }

}
