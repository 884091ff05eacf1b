package com.zalrebex.mobile.SINA;

/**
 * Error reported to a WeiboAuthListener when the login dialog fails.
 */
public class WeiboDialogError extends Throwable {
}
