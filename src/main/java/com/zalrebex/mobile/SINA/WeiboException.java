package com.zalrebex.mobile.SINA;

/**
 * Error reported to a RequestListener or WeiboAuthListener when a Weibo request fails.
 */
public class WeiboException extends Exception {
}
