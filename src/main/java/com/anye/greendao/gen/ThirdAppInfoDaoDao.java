package com.anye.greendao.gen;

import com.dradador.yantaipolice.widget.bean.ThirdAppInfoDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "THIRD_APP_INFO_DAO".
 */
public class ThirdAppInfoDaoDao extends AppInfoDao<ThirdAppInfoDao> {

    public static final String TABLENAME = "THIRD_APP_INFO_DAO";

    /**
     * Properties of entity ThirdAppInfoDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property AppId = new Property(0, Long.class, "appId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property StartPage = new Property(4, String.class, "startPage", false, "START_PAGE");
        public final static Property Power = new Property(5, int.class, "power", false, "POWER");
        public final static Property AppType = new Property(6, String.class, "appType", false, "APP_TYPE");
        public final static Property Install = new Property(7, String.class, "install", false, "INSTALL");
        public final static Property Deletable = new Property(8, boolean.class, "deletable", false, "DELETABLE");
    }

    public ThirdAppInfoDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, TABLENAME, ifNotExists);
    }

    @Override
    protected ThirdAppInfoDao newEntity() {
        return new ThirdAppInfoDao();
    }
}
