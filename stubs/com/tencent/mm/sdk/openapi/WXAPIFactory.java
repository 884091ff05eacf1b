/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which no package registry serves.
 * createWXAPI returns a local handle; registerApp accepts any app id and nothing is sent to WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new LocalWXAPI();
	}

	static class LocalWXAPI implements IWXAPI {
		public boolean registerApp(String appId) {
			return appId != null;
		}
	}
}
