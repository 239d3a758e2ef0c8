// Part of the ShareSDK stand-in (see cn.sharesdk.framework.ShareSDK): the name of a share platform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
