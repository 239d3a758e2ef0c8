package com.dradador.yantaipolice.widget.bean;

/**
 * An app of the app centre: every app the server has offered, stored in THIRD_APP_INFO_DAO.
 */
public class ThirdAppInfoDao extends AppInfo {
}
