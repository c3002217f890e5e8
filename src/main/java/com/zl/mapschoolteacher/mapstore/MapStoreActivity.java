/*
 * Shows the map store as a Weex page loaded from the server. onCreate sets up the engine with an
 * image adapter, registers the module and the two components the page uses, and starts rendering
 * behind a progress dialog. The render listener then ends the dialog and either attaches the
 * rendered view or shows a failure toast. onDestroy passes the end of the activity's life on to
 * the Weex instance.
 */
package com.zl.mapschoolteacher.mapstore;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.BaseActivity;
import com.zl.mapschoolteacher.utils.ToastUtil;

/**
 * 地图商城：用 Weex 显示服务器上的商城页面，页面通过 dataModule 取金币、老师 id 和跳转，
 * 用 codeImage 显示兑换码、htmlWebview 显示商品介绍
 */
public class MapStoreActivity extends BaseActivity implements IWXRenderListener {
    /**
     * Built from BASE_URL, so the store script comes from the same base address as the app's other
     * requests.
     */
    public static final String STORE_URL = HttpUrlConfig.BASE_URL + "weex/mapstore.js";

    private WXSDKInstance mWXSDKInstance;
    private FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_store);
        mContainer = findViewById(R.id.mapStore_container);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Initialization and registration must come before renderByUrl, because the page calls
        // dataModule and uses codeImage and htmlWebview while it renders.
        WXSDKEngine.initialize(getApplication(), new InitConfig.Builder().setImgAdapter(new ImageAdapter()).build());
        WXSDKEngine.registerModule("dataModule", WXdataModule.class);
        WXSDKEngine.registerComponent("codeImage", WxCodeActivity.class);
        WXSDKEngine.registerComponent("htmlWebview", webviewComponet.class);

        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
        showProgress("加载中...");
        // Rendering is asynchronous, and the outcome arrives later through onViewCreated or
        // onException.
        mWXSDKInstance.renderByUrl("MapStore", STORE_URL, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        cancelProgress();
        // The rendered Weex root view is placed into the container from the layout.
        mContainer.addView(view);
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        cancelProgress();
        ToastUtil.showToast(this, "商城加载失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The instance is created in onCreate, and this check covers a destroy that happens before
        // it was set.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
    }
}
