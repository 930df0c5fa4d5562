// Stand-in for xUtils 2's RequestCallBack, written from this app's callers: what HttpUtils.send
// calls on the main thread once a request has been answered or has failed.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Has no onStart or onLoading hooks, which xUtils offers.
 */
public abstract class RequestCallBack<T> {
	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
