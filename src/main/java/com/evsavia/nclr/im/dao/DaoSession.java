/*
 * Holds one DAO for the notification table and one for the chat table, built from the per-table
 * configs that DaoMaster passes in. It registers each DAO under its entity class, so session-level
 * calls such as DBHelper's insertOrReplace can find the right DAO.
 */
package com.evsavia.nclr.im.dao;

import com.evsavia.nclr.im.entity.SystemNotification;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig systemNotificationDaoConfig; private final DaoConfig iM1C2CChatEntityDaoDaoConfig;

    private final SystemNotificationDao systemNotificationDao; private final IM1C2CChatEntityDaoDao iM1C2CChatEntityDaoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before its identity scope is set up, so this session's cache of
        // loaded entities belongs to it alone and is not shared with other sessions.
        systemNotificationDaoConfig = daoConfigMap.get(SystemNotificationDao.class).clone();
        systemNotificationDaoConfig.initIdentityScope(type);

        iM1C2CChatEntityDaoDaoConfig = daoConfigMap.get(IM1C2CChatEntityDaoDao.class).clone();
        iM1C2CChatEntityDaoDaoConfig.initIdentityScope(type);

        systemNotificationDao = new SystemNotificationDao(systemNotificationDaoConfig, this);
        iM1C2CChatEntityDaoDao = new IM1C2CChatEntityDaoDao(iM1C2CChatEntityDaoDaoConfig, this);

        registerDao(SystemNotification.class, systemNotificationDao);
        registerDao(IM1C2CChatEntityDao.class, iM1C2CChatEntityDaoDao);
    }

    /**
     * Empties both identity-scope caches. DBHelper calls this before its reads so that results are
     * rebuilt from the database.
     */
    public void clear() {
        systemNotificationDaoConfig.clearIdentityScope();
        iM1C2CChatEntityDaoDaoConfig.clearIdentityScope();
    }

    public SystemNotificationDao getSystemNotificationDao() {
        return systemNotificationDao;
    }

    public IM1C2CChatEntityDaoDao getIM1C2CChatEntityDaoDao() {
        return iM1C2CChatEntityDaoDao;
    }

}
