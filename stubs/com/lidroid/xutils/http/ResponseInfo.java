// Stand-in for xUtils 2's ResponseInfo, written from this app's callers: the reply's body.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
