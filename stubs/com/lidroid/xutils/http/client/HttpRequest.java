// Stand-in for xUtils 2's HttpRequest, written from this app's callers: the request method (the app only posts).
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		/**
		 * Only POST here; xUtils also has GET and others.
		 */
		POST
	}
}
