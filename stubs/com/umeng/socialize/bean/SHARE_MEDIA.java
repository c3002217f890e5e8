// Stand-in for Umeng social's SHARE_MEDIA (the service can't be had here): the platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
