package com.dradador.yantaipolice.widget.bean;

/**
 * An app on the user's home grid, stored in USER_THIRD_APP_ORDER_DAO in grid order.
 */
public class UserThirdAppOrderDao extends AppInfo {
}
