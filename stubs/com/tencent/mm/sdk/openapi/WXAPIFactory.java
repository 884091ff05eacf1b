/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which no package registry serves.
 * createWXAPI returns a handle that only keeps the registered app id; nothing is sent to WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new LocalWXAPI(appId);
	}

	static class LocalWXAPI implements IWXAPI {
		String appId;

		LocalWXAPI(String appId) {
			this.appId = appId;
		}

		public boolean registerApp(String appId) {
			if (appId == null) {
				return false;
			}
			this.appId = appId;
			return true;
		}
	}
}
