// Part of the ShareSDK stand-in (see cn.sharesdk.framework.ShareSDK): the name of a share platform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
