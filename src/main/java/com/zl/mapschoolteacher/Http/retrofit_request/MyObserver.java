/*
 * Base RxJava observer for requests whose result extends BaseNewBean. Subscription, items and
 * completion do nothing unless a subclass overrides them. onError sorts a failure into a
 * connection error, a timeout or anything else. For the first two it shows a toast when a context
 * is held, then it calls onConnectError or onLoadError, whose empty defaults subclasses can
 * override.
 */
package com.zl.mapschoolteacher.Http.retrofit_request;

import android.content.Context;

import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.interfaces.IConnectState;
import com.zl.mapschoolteacher.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class MyObserver<T extends BaseNewBean> implements Observer<T>, IConnectState {

    private Context mContext;

    public MyObserver(Context mContext) {
        // Keeping only the application context means a pending request does not hold on to the
        // activity passed in. A null argument throws here.
        this.mContext = mContext.getApplicationContext();
    }

    /**
     * Without a context every toast is skipped, but the error callbacks still run.
     */
    public MyObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            if (mContext != null) {
                ToastUtil.showToast(mContext, "加载失败，请检查网络是否正常！");
            }
            onConnectError();
        } else if (e instanceof SocketTimeoutException) {
            if (mContext != null) {
                ToastUtil.showToast(mContext, "连接超时，请检查网络是否正常！");
            }
            onLoadError();
        } else {
            onLoadError();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onConnectError() {
        //预留回调接口做特殊处理
    }

    @Override
    public void onLoadError() {
        //预留回调接口做特殊处理
    }
}
