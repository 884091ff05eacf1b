package com.zalrebex.mobile.SINA;

import android.os.Bundle;

/**
 * 登录的监听器
 */
public interface WeiboAuthListener {
	
	/**
	 * 登录成功后的回调方法
	 * @param values 登录成功返回的信息，包括access_token、expires_in
	 */
	public void onComplete(Bundle values);
	
	/**
	 * 微博出现异常时的回调方法
	 * @param e
	 */
	public void onWeiboException(WeiboException e);
	
	/**
	 * 登录出现异常时的回调方法
	 * @param e
	 */
	public void onError(WeiboDialogError e);
	
	/**
	 * 登录操作被取消时的回调方法
	 */
	public void onCancel();
}
