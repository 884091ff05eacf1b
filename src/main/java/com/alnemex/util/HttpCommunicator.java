/*
 * Sends one request to a server over HTTP, reads the whole reply into a byte array, then parses it
 * and hands the result to the screen manager on the UI thread. initiateComm drives the work in
 * order. It prepares serverPath with device parameters, may wait for a location fix, and adds
 * session values. It then calls readResponse (POST) or readGetResponse (GET) and parses what comes
 * back. Both read methods close the connection themselves unless cancelComm has set commActive
 * first. Instances share the static fields responseReceived and bytesRead, and they read and write
 * many static fields of ScreenManager and ScreenManagerAppInterface.
 */
package com.alnemex.util;

import android.app.Activity;
import android.os.Build;

import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.ScreenManagerAppInterface;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

/**
 * Inherits the BaseCommInterface Methods.
 * 		
 * This class invokes the methods for http post and get communication to send request to server
 * 
 */

public class HttpCommunicator extends BaseCommInterface{

	/**
	 * Static, so every instance shares it. Either read method sets it to true once a body has been
	 * read, and cancelComm and the error handling in initiateComm test it.
	 */
	public static boolean responseReceived = false;
	//---------------------------------Class Variables----------------------------------------//
	protected String serverUrl ;
	
	/**
	 * The POST path takes this client from the app interface, and the GET path creates a new one.
	 * closeConnection shuts down its connection manager and sets the field to null.
	 */
	protected DefaultHttpClient httpClient;
	protected HttpPost postRequest;
	protected HttpGet getRequest;
	/**
	 * Only the POST path stores its stream here, which lets closeConnection close it. The GET path
	 * uses local variables with the same names.
	 */
	protected InputStream inputStream;
	protected OutputStream outputStream;
    /**
     * When true, initiateComm calls readGetResponse instead of readResponse.
     */
    public boolean useHttpGet = false;
    /**
     * Static running total of bytes read by the POST path across all calls and instances. The
     * local variable of the same name in readResponse hides it, so the code uses the
     * class-qualified name.
     */
    public static int bytesRead;
    private final String cookieHeaderName = "Set-Cookie";
    /**
     * requestName and requestValues are set only by the second constructor, and updateserverData
     * uses them to rebuild serverPath.
     */
    private String requestName = null;
    private String[] requestValues = null;
	long startTime = 0;
	long endTime = 0;
	/**
	 * In buildUrl, 0 selects the ".mx" suffix and any other value selects ".my". A value of 1 also
	 * forces the suffix even when simpleURL is set.
	 */
	int requestType;
	MClientDataObj clientData;
		
	//---------------------------------End of Class Variables---------------------------------//
	
	//---------------------------------Class Constructors-------------------------------------//

	
	public HttpCommunicator(ScreenManagerAppInterface screenManager, String aStrServerUrl,String aStrAction, String aStrMerchantId, String aStrRequest, boolean aBoolSecure, int aIntErrorScreenId, int aIntRequestScreenId, boolean aBoolRetryEnabled,int aRequestType) {
		// The base class takes every argument except the server URL and the request type, which
		// are kept here for buildUrl and the read methods.
		super(screenManager, aStrAction, aStrMerchantId,aStrRequest,aBoolSecure,aIntErrorScreenId,aIntRequestScreenId,aBoolRetryEnabled);
		serverUrl = aStrServerUrl;
		requestType = aRequestType;
		
	}
		
	/**
	 * Also stores the request name and values. Without them, updateserverData passes nulls to the
	 * app interface.
	 */
	public HttpCommunicator(ScreenManagerAppInterface screenManager, String aStrServerUrl,String aStrAction, String aStrMerchantId, String aStrRequest, boolean aBoolSecure, int aIntErrorScreenId, int aIntRequestScreenId, boolean aBoolRetryEnabled,int aRequestType, String[] requestValues, String requestName) {
		super(screenManager, aStrAction, aStrMerchantId,aStrRequest,aBoolSecure,aIntErrorScreenId,aIntRequestScreenId,aBoolRetryEnabled);
		serverUrl = aStrServerUrl;
		requestType = aRequestType;
		this.requestName = requestName;
		this.requestValues = requestValues;
		
	}
	//---------------------------------End of Class Constructors------------------------------//
	
	//---------------------------------Internal Class methods---------------------------------//
	
	private String buildUrl(String aSerUrl, String appId, ScreenManagerAppInterface screenManager){
		// append app id and timestamp unless a simple URL is requested
		if(appId==null)
			appId = "";
		// Example: aSerUrl "base/", appId "A1", timestamp T and requestType 0 give "base/A1T.mx".
		// A null appId gives "base/T.mx". When simpleURL is true and requestType is not 1, the URL
		// is returned unchanged.
		if(!ScreenManagerAppInterface.simpleURL || requestType == 1){
			if (requestType == 0)
                aSerUrl = aSerUrl+appId+MClientUtils.getCurrentTimeStamp() +".mx";
            else
                aSerUrl = aSerUrl+appId+MClientUtils.getCurrentTimeStamp() +".my";
		}
		return aSerUrl;
	}
	
	/**
	 * Adds the device parameters only for a request with no stored session token for the current
	 * merchant, a non-null screenManager, and a serverUrl different from MobEISURLList.getURL(3,
	 * null). Any exception is swallowed.
	 */
	private void appendDeviceParams(){
		try{
			StringBuffer buf =  new StringBuffer(serverPath);
			if((getSessionToken(ScreenManager.pmerchantId)==null|| getSessionToken(ScreenManager.pmerchantId).equals("")) && (null != screenManager) &&(!serverUrl.equals(MobEISURLList.getURL(3, null)))){
			buf.append("mxinit="+true);
			buf.append("&mxbr="+MClientUtils.getBrandName());
			buf.append("&mxmd="+MClientUtils.getDeviceModel());
			buf.append("&mxos="+MClientUtils.getOsVersion());
			buf.append("&mxir="+MClientUtils.getDeviceResolutions());
			buf.append("&mxgi=").append(ScreenManagerAppInterface.cvclientGroupId);
			// The app id and phone number are loaded from storage the first time they are needed
			// and cached in static fields, so later requests reuse them.
			if(ScreenManagerAppInterface.cvclientAppId == null)				
				ScreenManagerAppInterface.cvclientAppId = MClientUtils.getDataFromRMS("ai");
			buf.append("&mxai=").append(ScreenManagerAppInterface.cvclientAppId);
			if(ScreenManagerAppInterface.cvappCurrPhoneNum == null)
				ScreenManagerAppInterface.cvappCurrPhoneNum = MClientUtils.getDataFromRMS("pn");
			// mxpn is left out entirely when the phone number is null or empty.
			if((ScreenManagerAppInterface.cvappCurrPhoneNum != null && ScreenManagerAppInterface.cvappCurrPhoneNum.length() > 0))
				buf.append("&mxpn=").append(ScreenManagerAppInterface.cvappCurrPhoneNum);
			buf.append("&mxav=").append(ScreenManagerAppInterface.cvclientAppVersion);
			buf.append("&mxli=").append("4.4");
			buf.append("&mxnr=").append(screenManager.cvregStatus);
			buf.append("&mxdpn=").append(screenManager.getDevicePhoneNum());
			buf.append("&mxdid=").append(screenManager.getDeviceId());
			buf.append("&mxcc=").append(ScreenManagerAppInterface.mobileCountryCode);
			buf.append("&mxoc=").append(ScreenManagerAppInterface.mobileOperatorCode);
			buf.append("&mxac=").append(ScreenManagerAppInterface.mobileAreaCode);
			buf.append("&mximei=").append(ScreenManagerAppInterface.cvappDeviceIMEI);
			buf.append("&mxmd=").append(Build.MODEL);
			buf.append("&mxswid=").append(ScreenManager.screenWidth);
			buf.append("&mxshet=").append(ScreenManager.screenHeight);
			// serverPath is replaced only after every parameter has been appended. An exception
			// part-way through therefore leaves it unchanged.
			serverPath = buf.toString();
			}
		}catch (Exception ex) {
		}
	}
	
	/**
	 * The teardown step. It closes both streams and shuts down the
	 * client's connection manager, then always clears the fields so the next request starts fresh.
	 */
	@Override
	protected void closeConnection(){
		// Closes all the connection objects after completion of request processing
		try{
			// All three closes share one try, so a failure skips the later ones, but the finally
			// block still clears every field.
			if(inputStream!=null)
				inputStream.close();
			if(outputStream!=null)
				outputStream.close();
			if(httpClient!=null)
				 httpClient.getConnectionManager().shutdown();
		}catch (Exception e) {
		}finally{
			outputStream = null;
			inputStream = null;
			httpClient = null;
		}
		
		
	}
	
	/**
	 * Copies in chunks of 4096 bytes until read returns -1. It neither flushes nor closes either
	 * stream, so the caller must.
	 */
	public void copyStream(InputStream input, OutputStream output)throws IOException {
		byte[] buffer = new byte[4096]; // Adjust if you want
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	
	
	//---------------------------------End of Internal Class Methods--------------------------//
	
	
	//---------------------------------Overridden Class Methods-------------------------------//
	
	@Override
	protected byte[] readResponse() throws Exception{
		// send the request to the server via POST
		// return the response received from the server
		byte[] resp = null;
		// The URL gets the app id, timestamp and suffix from buildUrl only when a screenManager is
		// present.
		String url = serverUrl;
		HttpEntity entity = null;
		ByteArrayOutputStream baos = null;
		try{
			if(screenManager!=null)
				url =buildUrl(url, ScreenManagerAppInterface.cvclientAppId, screenManager);
			// The secure flag is written into the field itself, so serverPath keeps "&ms=y" after
			// this call.
			if(secure)
				serverPath = serverPath+"&ms="+"y";

			postRequest = new HttpPost(url);
			httpClient  = ScreenManager.cvscreenManagerAppInterface.getHttpClient();
			// With Expect-continue turned off, the body is sent at once instead of waiting for an
			// interim reply.
			HttpProtocolParams.setUseExpectContinue(httpClient.getParams(), false);
			postRequest.addHeader("Content-Language", "en");
			postRequest.addHeader("Connection", "close");
			postRequest.addHeader("Pragma", "no-cache");
			postRequest.addHeader("Cache-control", "no-cache");
			
			// Builds the cookie from the merchant's token. MClientUtils.sessionTokenValue is put
			// in front when sessionToken is set, and ";WSASID=" plus the CWSASID session value
			// goes at the end when present. Example: token "abc", prefix "P=" and CWSASID "9" give
			// "P=abc;WSASID=9".
			if (getSessionToken(ScreenManager.pmerchantId)!=null) {
				// set the cookie
				String cookie = getSessionToken(ScreenManager.pmerchantId);
				if(MClientUtils.sessionToken!=null)
					cookie = MClientUtils.sessionTokenValue + cookie;
				if(MClientUtils.getSessionData("CWSASID")!=null)
					cookie = cookie+";WSASID="+MClientUtils.getSessionData("CWSASID");
				postRequest.addHeader("cookie", cookie);
			}
			
			try{
				// The token is cleared only after the cookie header was added, so this request
				// still carries it and the next one does not. A null pserviceId makes the last
				// comparison throw, and the catch absorbs it, leaving the token in place.
				if((ScreenManager.pserviceId!=null &&( ScreenManager.pserviceId.equals("LOUT") || ScreenManager.pserviceId.equals("LOGOUT"))) || ScreenManager.pserviceId.equals(ScreenManagerAppInterface.loutserviceId) )
					setSessionToken(ScreenManager.pmerchantId, null);
			}catch (Exception ex) {
			}
			
			StringEntity request =null;
			// The UTF-16BE flag applies to one request only. It is reset here and again in
			// finally, so it never carries over, even when the send fails.
			if(ScreenManagerAppInterface.encodingUsingUTF16) {
				request = new StringEntity(serverPath,"UTF-16BE");
				ScreenManagerAppInterface.encodingUsingUTF16 = false;
			} else {
				request = new StringEntity(serverPath);
			}

			postRequest.setEntity(request);
			HttpResponse response = httpClient.execute(postRequest);
			entity = response.getEntity();

			// receive cookie if response has it
			Header[] setCookieHeaders = response.getHeaders(cookieHeaderName);
			String sessionCookie;
			// Only the first Set-Cookie header is used, and only when sessionFromCookie is set.
			// Its value is cut at the first ';', so "SID=x; Path=/" is stored as "SID=x" for the
			// current merchant.
			if((setCookieHeaders!=null)&&(ScreenManagerAppInterface.sessionFromCookie)){
				if(setCookieHeaders.length > 0 && setCookieHeaders[0] != null){
					sessionCookie = setCookieHeaders[0].getValue();
					int cookieEnd = sessionCookie.indexOf(";");
					if(cookieEnd >= 0)
						sessionCookie = sessionCookie.substring(0, cookieEnd);
					if((sessionCookie!=null)&&(!sessionCookie.equals("")))
						setSessionToken(ScreenManager.pmerchantId, sessionCookie);
				}
			}


			// Kept in the field so closeConnection can close it when cancelComm defers the
			// teardown.
			inputStream = entity.getContent();
			byte[] buffer = new byte[128];
			baos = new ByteArrayOutputStream(128);

			int bytesRead;

			while(((bytesRead = inputStream.read(buffer))) != -1){
				baos.write(buffer, 0, bytesRead);
				HttpCommunicator.bytesRead = bytesRead + HttpCommunicator.bytesRead;
			}

			responseReceived = true;
			resp = baos.toByteArray();

		}
		catch (Exception ex) {
			// Every failure becomes an exception carrying one of two message codes. initiateComm's
			// catch branches on "comer".
			if(ex.getMessage()!=null && ex.getMessage().equals("Input stream already open"))
				throw new Exception("comr2");
			else
				throw new Exception("comer");
		}finally{
			try{
				if ( baos != null ) {
	                 baos.close();
	             }
			}catch (Exception ex) {
				 }
			 // commActive is set by cancelComm. Once it is set, this method no longer closes the
			 // connection, and cancelComm closes it only if a response had already arrived.
			 if(!commActive)
         		closeConnection();
			ScreenManagerAppInterface.encodingUsingUTF16 = false;
		}

		return resp;
	}
	
	
	/**
	 * Marks the communication so that both read methods skip their own closeConnection, and tears
	 * down at once only when a response has already been received.
	 */
	@Override
	public void cancelComm(){
		// cancel the communication with the server
		// and clean up the resources once a response was received
		commActive = true;
		if(responseReceived)
			closeConnection();
	}
	
	
	/**
	 * The GET path. It is chosen when useHttpGet is set, uses a new
	 * client of its own, and sends no session cookie and no body.
	 */
	protected byte[] readGetResponse() throws Exception{
		// send the request to the server via GET
		// return the response received from the server
		byte[] resp = null;	
		ByteArrayOutputStream baos = null;
		String url = serverUrl;
		HttpEntity entity = null;

		try{
			
			// GET uses serverUrl as given, with no buildUrl decoration, and sends nothing from
			// serverPath.
			getRequest = new HttpGet(url);
			// A new client for each call, shut down later by closeConnection.
			httpClient = new DefaultHttpClient();
			getRequest.setHeader("Content-Language", "en");
			getRequest.setHeader("Connection", "close");
			getRequest.setHeader("Pragma", "no-cache");
			getRequest.setHeader("Cache-control", "no-cache");
			getRequest.setHeader("User-Agent", "Mozilla/5.0 (Linux; U; Android 2.2; es-es; GT-P1000 Build/FROYO) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");

			HttpResponse response = httpClient.execute(getRequest);
			
			entity = response.getEntity();
			
			// A null entity leaves resp null, but responseReceived is still set to true.
			if(entity!=null){
								
				// These locals hide the fields, so closeConnection never sees them. The inner
				// finally closes them instead.
				InputStream inputStream = null;
	            OutputStream outputStream = null;
	            try {
	                // get content
	                inputStream = entity.getContent();
	                baos = new ByteArrayOutputStream();
	                outputStream = new BufferedOutputStream(baos, 4096);
	                // Copy Stream
	                copyStream(inputStream, outputStream);
	                // The buffered stream may still hold up to 4096 bytes. Without the flush,
	                // toByteArray would miss the end of the body.
	                outputStream.flush();
	                resp = baos.toByteArray();
	               	
	            } finally {
	                // Close streams and free usage
	            	if (inputStream != null) {
	            		inputStream.close();
	            	}
	            	if (outputStream != null) {
	            		outputStream.close();
	            	}
	            	// Releases the entity's content after both streams are closed, even when
	            	// copying failed.
	            	entity.consumeContent();
	            }
			}
			responseReceived = true;
		} catch (Exception ex) {
			if(ex.getMessage()!=null && ex.getMessage().equals("Input stream already open"))
				throw new Exception("comr2");
			else
				throw new Exception("comer");
		}finally{
			try{
				if ( baos != null ) {
	                 baos.close();
	             }
			}catch (Exception ex) {
				 }
			 if(!commActive)
         		closeConnection();
		}

		return resp;
	}
	
	/**
	 * Entry point. It prepares serverPath, sends the request, and parses and displays the reply.
	 * It returns the raw response, or null when nothing was sent or reading failed.
	 */
	@Override
	public  byte[] initiateComm(){
		// entry point for communication, which invokes 
		// prepare communication and
		// read response and
		// release slot
		byte[] aResp = null;
		try{

			clientData = null;
			// With no request body and retry disabled, nothing is sent. The finally block still
			// releases the slot.
			if(serverPath==null && !retryEnabled){
				((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {
					
					public void run() {
					}
				});
				return aResp;
			}
			// Device parameters go in first, before location and session values are appended.
			appendDeviceParams();
			// The flag is cleared straight away, so only this request waits for location. The loop
			// sleeps one second at a time while either coordinate is 0.0 and the slot is held, for
			// at most commTimerLimit passes. It stops early once both coordinates are non-zero or
			// the slot is freed. Example: a limit of 10 allows about ten seconds of waiting.
			if(ScreenManager.tabberSendLocation ){
				ScreenManager.tabberSendLocation = false;
				for(int i=0;i<ScreenManagerAppInterface.commTimerLimit;i++){
					if(ScreenManager.currLat == 0.0 || ScreenManager.currLong== 0.0){
						if(!isSlotFree())
							Thread.sleep(1000);
						else
							break;
					}else{
						break;
					}
				}
				// fall back to the next best location when no current fix is available
				if(ScreenManager.currLat == 0.0 && ScreenManager.currLong == 0.0 && ScreenManager.nextBestcurrLat !=  0.0 && ScreenManager.nextBestcurrLong != 0.0 ){
					if(ScreenManagerAppInterface.nextBestAccuracyGPS != 0.0f ){
						if(ScreenManagerAppInterface.nextBestAccuracyGPS > ScreenManagerAppInterface.nextBestAccuracyGPSLimit)
							ScreenManagerAppInterface.GPSAccuracy = ScreenManagerAppInterface.nextBestAccuracyGPSLimit;
					}
					if(ScreenManagerAppInterface.nextBestAccuracyGPRS != 0.0f ){
						if(ScreenManagerAppInterface.nextBestAccuracyGPRS > ScreenManagerAppInterface.nextBestAccuracyGPRSLimit)
							ScreenManagerAppInterface.GPRSAccuracy = ScreenManagerAppInterface.nextBestAccuracyGPRSLimit;
					}
					ScreenManager.currLat = ScreenManager.nextBestcurrLat;
					ScreenManager.currLong = ScreenManager.nextBestcurrLong;
					ScreenManager.nextBestcurrLat = 0.0;
					ScreenManager.nextBestcurrLong = 0.0;
				}
				// If the slot is free, nothing is sent. Otherwise a missing fix with a configured
				// error screen shows a popup and returns null, and a fix adds loc0 and loc1 to
				// serverPath.
				if(!isSlotFree()){
					if( ScreenManager.currLat == 0.0 && ScreenManager.currLong== 0.0 && ScreenManagerAppInterface.GPS_ERROR_SCREENID != -1){
						((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {
							
							public void run() {
							    // show the GPS failure dialog
								screenManager.displayPopup(ScreenManagerAppInterface.GPS_ERROR_SCREENID+"");							
								
							}
						});
						return aResp;
					}
					serverPath = serverPath+"&loc0="+ScreenManager.currLat;
					serverPath = serverPath+"&loc1="+ScreenManager.currLong;
				}else{
					return aResp;
				}
			}

			// Only non-retry requests get the Mxpgt session value, with a '&' separator added if
			// serverPath does not already end with one.
			if("Mxpgt"!=null && MClientUtils.getSessionData("Mxpgt")!=null && !retryEnabled){
				if(!serverPath.endsWith("&"))
					serverPath = serverPath+"&";
				serverPath = serverPath+"Mxpgt="+MClientUtils.getSessionData("Mxpgt");
			}
			
			
			// If syncData holds an entry for the current MXSI screen id, its page flow is parsed
			// before the request is sent.
			String curScrId = (String)MClientUtils.getSessionData("MXSI");
			if(ScreenManager.cvscreenManagerAppInterface.syncData != null && ScreenManager.cvscreenManagerAppInterface.syncData.containsKey(curScrId)){
				ScreenManager.cvscreenManagerAppInterface.parsePageflow((String)ScreenManager.cvscreenManagerAppInterface.syncData.get(curScrId));
			}
			// With no connection and retry disabled, nothing is sent and aResp stays null. Retry
			// requests skip this check and always try to send.
			if(!MClientUtils.checkInternetConnection(screenManager.ctContext)&& !retryEnabled) {
				((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {
					
					public void run() {
					}
				});
			}else{
					if(!useHttpGet)
						aResp = readResponse();
					else
						aResp = readGetResponse();
				
				// Stays true while the response is handled. The finally block sets it back to
				// false.
				ScreenManagerAppInterface.disableHandleEvent = true;
                
                // There are three branches, and each needs a non-null response and a held slot. A
                // non-retry request is parsed and displayed. A retry whose text contains
                // iInboxPopupScreenId is also displayed. Any other retry is parsed but not shown.
                // A null from updateServerResponse means the raw response text is parsed.
                if( (screenManager!=null) && !retryEnabled && aResp!=null){
					if(!isSlotFree()){
						String aRespStr = screenManager.updateServerResponse(new String(aResp));
						if(aRespStr == null)
							clientData = ClientHelper.parseResponse(new String(aResp), true );
						else
							clientData = ClientHelper.parseResponse(aRespStr, true );
						
						// With at least one data segment, the UI thread records the timer entry,
						// releases the slot and displays the data. Otherwise it records the entry
						// with a "DE" suffix, hides the wait box and shows the "BBemsg" alert.
						if(clientData.cvmclientDataSegCount > 0 )
							((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {
							public void run() {
								screenManager.timerStatistics.put(screenManager.timerDataString,screenManager.timerDataString);
								releaseSlot();
								screenManager.handleUIEventDisplay(clientData);
								screenManager.handleHideWaitBox();
								
							}
						});
						else
							((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {
								
								public void run() {
									screenManager.timerStatistics.put(screenManager.timerDataString,screenManager.timerDataString+"DE");
									screenManager.handleHideWaitBox();
									ClientHelper.getAlert("",ScreenManager.cvscreenManagerAppInterface.getMesg("BBemsg"), MClientUtils.INFORMATION_ALERT,screenManager.ctContext);
								}
							});
					}	
                }else if((screenManager!=null) && retryEnabled && aResp!=null && ((new String(aResp)).contains(ScreenManagerAppInterface.iInboxPopupScreenId+""))){
					if(!isSlotFree()){
						String aRespStr = screenManager.updateServerResponse(new String(aResp));
						if(aRespStr == null)
							clientData = ClientHelper.parseResponse(new String(aResp), true );
						else
							clientData = ClientHelper.parseResponse(aRespStr, true );
						
						if(clientData.cvmclientDataSegCount > 0 )
							((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {
							public void run() {
								screenManager.timerStatistics.put(screenManager.timerDataString,screenManager.timerDataString);
								releaseSlot();
								screenManager.handleUIEventDisplay(clientData);
								screenManager.handleHideWaitBox();
								
							}
						});
						else
							((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {
								
								public void run() {
									screenManager.timerStatistics.put(screenManager.timerDataString,screenManager.timerDataString+"DE");
									screenManager.handleHideWaitBox();
									ClientHelper.getAlert("",ScreenManager.cvscreenManagerAppInterface.getMesg("BBemsg"), MClientUtils.INFORMATION_ALERT,screenManager.ctContext);
								}
							});
					}
                }else if((screenManager!=null) && retryEnabled && aResp!=null ){
					if(!isSlotFree()){
						String aRespStr = screenManager.updateServerResponse(new String(aResp));
						if(aRespStr == null)
							clientData = ClientHelper.parseResponse(new String(aResp), true );
						else
							clientData = ClientHelper.parseResponse(aRespStr, true );
					
					}
                }
			}
		}catch (Exception ex) {
			// Errors are reported only when retry is disabled, an error screen is configured and
			// the slot is still held. Retry failures return null without any message.
			if(!retryEnabled)
			{
				if(errorScreenId != -1 && !isSlotFree()){
					if( ex.getMessage()!=null && ex.getMessage().equals("comer")){
						// Before any response, the EC04 message is set and handleError runs on the
						// UI thread. The flag is checked again there because the shared static can
						// change before the runnable runs, and the handler is skipped when
						// isHandlerKillNeeded is set.
						if(!responseReceived){
							ScreenManager.error_Message = screenManager.ECMessage("EC04", ScreenManager.EC04);
							((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {								
								public void run() {
									if(!responseReceived){
										if(!ScreenManagerAppInterface.isHandlerKillNeeded)
											screenManager.handleError();									
									}
								}
							});
						}else{
							// With no usable "Ncommsg" text (null or "Problem in message"), the
							// fallback is EC17 when the internet is reachable and EC03 otherwise.
							// A usable text is prefixed "EC03: " when reachable and "EC17: "
							// otherwise.
							String errorMsg = screenManager.getMesg("Ncommsg");
							boolean internetAvl = MClientUtils.checkInternetConnection(screenManager.ctContext);
							if(errorMsg == null || errorMsg.equals("Problem in message")){
								if(internetAvl)
									ScreenManager.error_Message = screenManager.ECMessage("EC17", ScreenManager.EC17);
								else
									ScreenManager.error_Message = screenManager.ECMessage("EC03", ScreenManager.EC03);	
							}else{
								if(internetAvl)
									ScreenManager.error_Message = "EC03: "+errorMsg;
								else
									ScreenManager.error_Message = "EC17: "+errorMsg;
							}
							((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {								
								public void run() {
									screenManager.createEC17BoxAlert();						
								}
							});
						}
					}else if( ex.getMessage()!=null && ex.getMessage().equals("pner")){
						String errorMsg = screenManager.getMesg("BBphnmsg");
						if(errorMsg == null || errorMsg.equals("Problem in message")){
							ScreenManager.error_Message = screenManager.ECMessage("EC10", ScreenManager.EC10);	
						}else
							ScreenManager.error_Message = errorMsg;
						((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {								
							public void run() {
								screenManager.createEC04BoxAlert();						
							}
						});
					}else if( ex.getMessage()!=null && ex.getMessage().equals("bbrs")){
						String errorMsg = screenManager.getMesg("BBrsmsg");
						if(errorMsg == null || errorMsg.equals("Problem in message")){
							ScreenManager.error_Message = screenManager.ECMessage("EC11", ScreenManager.EC11);	
						}else
							ScreenManager.error_Message = errorMsg;
						((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {								
							public void run() {
								screenManager.createEC04BoxAlert();						
							}
						});
					}
					else{
						((Activity)screenManager.ctContext).runOnUiThread(new Runnable() {								
							// Any other failure shows a toast, whose text is chosen from
							// connectivity at the moment the runnable runs.
							public void run() {
								Toaster.toast(screenManager.ctContext,MClientUtils.checkInternetConnection(screenManager.ctContext)?"Unable to communicate with server.":"Internet connection not available.",MClientUtils.INFORMATION_TOAST);						
							}
						});
					}
				}
			}
		}finally{
			 // Runs on every path, including the early returns, so the slot is always released and
			 // event handling is enabled again.
			 releaseSlot();
			 ScreenManagerAppInterface.disableHandleEvent = false;
		}
		return aResp;
		
	}
	/**
	 * Rebuilds serverPath from fresh values supplied by the app interface. If the first value
	 * equals exceptionString, or any exception occurs (such as an empty array), serverPath becomes
	 * null, so the next non-retry initiateComm sends nothing. A null result leaves serverPath
	 * unchanged.
	 */
	@Override
	public void updateserverData()
	{
		try
		{
			String[] updatedValues= ScreenManager.cvscreenManagerAppInterface.updateserverData(this.requestName,this.requestValues);
			if(updatedValues!=null)
			{
				if((updatedValues)!=null	&&(updatedValues[0].equalsIgnoreCase(ScreenManagerAppInterface.exceptionString)))
				{
					this.serverPath=null;
				}
				else
					this.serverPath = ClientHelper.buildRequestQuery(ScreenManager.pmerchantId, this.requestName, ScreenManager.pisSystemService, updatedValues, ScreenManager.prequestScreenId,ScreenManager.dataAsNameValuePair );
			}
		}catch (Exception e) {
			this.serverPath=null;
		}
		
	}
	
	
	//---------------------------------End of Overridden Class Methods-------------------------//

	
	
} //end of Class
