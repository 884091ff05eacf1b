/*
 * Callbacks for one request: a response string, an IOException, or a WeiboException.
 */
package com.zalrebex.mobile.SINA;

import java.io.IOException;

/**
 * 请求数据接口
 */
public interface RequestListener {
	
	public void onComplete(String response);
	
	public void onIOException(IOException e);
	
	public void onError(WeiboException e);
	
}
