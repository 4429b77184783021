package com.pridalia.app.entity;

import java.util.Map;

import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.l.a_2;

public class DaoSession extends c_2 {

    private final a_2 userBeanDaoConfig;

    private final UserBeanDao userBeanDao;

    public DaoSession(org.greenrobot.greendao.k.a_2 db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>,
            a_2> daoConfigMap) {
        super(db);

        // Clones the shared config so that the identity scope set on this session does not change
        // other sessions.
        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.a(type);

        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registers the DAO under UserBean so entity-based calls on the session reach it.
        registerDao(UserBean.class, userBeanDao);
    }
    
    public void clear() {
        // Clears only this session's cached entities; rows in the database stay.
        userBeanDaoConfig.a();
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
