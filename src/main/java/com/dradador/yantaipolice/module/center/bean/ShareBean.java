package com.dradador.yantaipolice.module.center.bean;

/**
 * One platform of the share panel: its icon, its shown name and the share service's platform name.
 */
public class ShareBean {

    private int imgRes;
    private String name;
    private String platformName;

    public ShareBean(int imgRes, String name, String platformName) {
        this.imgRes = imgRes;
        this.name = name;
        this.platformName = platformName;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }

    public String getPlatformName() {
        return platformName;
    }
}
