package com.anye.greendao.gen;

import com.dradador.yantaipolice.widget.bean.ThirdAppInfoDao;
import com.dradador.yantaipolice.widget.bean.UserThirdAppOrderDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity of the schema, sharing one identity scope per session.
 */
public class DaoSession extends AbstractDaoSession {

    private final ThirdAppInfoDaoDao thirdAppInfoDaoDao;
    private final UserThirdAppOrderDaoDao userThirdAppOrderDaoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        DaoConfig thirdAppInfoDaoDaoConfig = daoConfigMap.get(ThirdAppInfoDaoDao.class).clone();
        thirdAppInfoDaoDaoConfig.initIdentityScope(type);
        DaoConfig userThirdAppOrderDaoDaoConfig = daoConfigMap.get(UserThirdAppOrderDaoDao.class).clone();
        userThirdAppOrderDaoDaoConfig.initIdentityScope(type);

        thirdAppInfoDaoDao = new ThirdAppInfoDaoDao(thirdAppInfoDaoDaoConfig, this);
        userThirdAppOrderDaoDao = new UserThirdAppOrderDaoDao(userThirdAppOrderDaoDaoConfig, this);

        registerDao(ThirdAppInfoDao.class, thirdAppInfoDaoDao);
        registerDao(UserThirdAppOrderDao.class, userThirdAppOrderDaoDao);
    }

    public ThirdAppInfoDaoDao getThirdAppInfoDaoDao() {
        return thirdAppInfoDaoDao;
    }

    public UserThirdAppOrderDaoDao getUserThirdAppOrderDaoDao() {
        return userThirdAppOrderDaoDao;
    }
}
