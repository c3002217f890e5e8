// Stands in for the WeChat app on the phone (it can't be installed here): it counts as installed, and a sign-in request is answered with the "WeiXin_Auth" broadcast the app listens for, carrying the openid and nickname of the WeChat account it was given.
package wechatdevice;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.ILog;

public class WeChatStandIn implements IWXAPI {
    private final Context context;
    private final String openid;
    private final String nickname;

    public WeChatStandIn(Context context, String openid, String nickname) {
        this.context = context;
        this.openid = openid;
        this.nickname = nickname;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        context.sendBroadcast(new Intent("WeiXin_Auth").putExtra("openid", openid).putExtra("nickname", nickname));
        return true;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean registerApp(String appId, long flags) {
        return true;
    }

    @Override
    public void unregisterApp() {
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return false;
    }

    @Override
    public int getWXAppSupportAPI() {
        return 0;
    }

    @Override
    public boolean openWXApp() {
        return true;
    }

    @Override
    public boolean sendResp(BaseResp resp) {
        return false;
    }

    @Override
    public void detach() {
    }

    @Override
    public void setLogImpl(ILog log) {
    }
}
