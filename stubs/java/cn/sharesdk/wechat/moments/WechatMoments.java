// Part of the ShareSDK stand-in (see cn.sharesdk.framework.ShareSDK): the name of a share platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
