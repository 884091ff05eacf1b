package com.alnemex.util;

import com.alnemex.ui.CustomUI;
import com.alnemex.ui.ScreenManager;

/**
 * Starts one HttpCommunicator thread per request, with the arguments in the order of the
 * HttpCommunicator constructor: url, action, merchant id, request body, secure, error screen id,
 * request screen id, retry.
 */
public class ServerCommManager {

	/**
	 * Sends a request in the background. A set typeRequest sends it as request type 1 (".my").
	 * The callback is not used.
	 */
	public void sendRequest(Object callback, String url, String action, String merchantId, String request, boolean secure, int errorScreenId, int requestScreenId, boolean retry, boolean typeRequest) {
		// Every call starts its own thread with no queue, so responses can arrive in any order.
		HttpCommunicator thread = new HttpCommunicator(ScreenManager.cvscreenManagerAppInterface, url, action, merchantId, request, secure, errorScreenId, requestScreenId, retry, typeRequest ? 1 : 0);
		thread.start();
	}

	public void sendImageRequest(String compName, String url, String action, String merchantId, String request, boolean secure, int errorScreenId, int requestScreenId, boolean retry) {
		sendImageRequest(compName, url, action, merchantId, request, secure, errorScreenId, requestScreenId, retry, false);
	}

	/**
	 * Requests image data for the component named compName; with httpGet the url is fetched by
	 * GET, without cookie and body. The bytes received are handed to the component as event 14.
	 */
	public void sendImageRequest(final String compName, String url, String action, String merchantId, String request, boolean secure, int errorScreenId, int requestScreenId, boolean retry, boolean httpGet) {
		HttpCommunicator thread = new HttpCommunicator(ScreenManager.cvscreenManagerAppInterface, url, action, merchantId, request, secure, errorScreenId, requestScreenId, retry, 0) {
			@Override
			public byte[] initiateComm() {
				byte[] data = super.initiateComm();
				// The component is looked up after the response arrives; with null data or no such
				// component nothing is delivered.
				CustomUI component = ScreenManager.cvscreenManagerAppInterface.getMatchedComponent(compName);
				if (data != null && component != null)
					component.doEventAction(14, data);
				return data;
			}
		};
		// Set before start() so the new thread sees the value.
		thread.useHttpGet = httpGet;
		thread.start();
	}
}
