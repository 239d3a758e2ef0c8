// Part of the ShareSDK stand-in (see cn.sharesdk.framework.ShareSDK): the name of a share platform.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
