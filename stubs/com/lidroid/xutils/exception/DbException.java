// Stand-in for xUtils 2's DbException, written from this app's callers: a failed database call.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	public DbException(Throwable cause) {
		super(cause);
	}
}
