package com.dradador.yantaipolice.util;

import android.content.Context;

import com.anye.greendao.gen.DaoMaster;
import com.anye.greendao.gen.DaoSession;

/**
 * Holds the app's one greenDAO session on the database "yantaipolice.db".
 */
public class GreenDaoManagerUtils {

    private static GreenDaoManagerUtils instance;

    private final DaoSession daoSession;

    private GreenDaoManagerUtils(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "yantaipolice.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /** Opens the database; the Application calls it once at start. */
    public static void init(Context context) {
        instance = new GreenDaoManagerUtils(context.getApplicationContext());
    }

    public static GreenDaoManagerUtils getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
