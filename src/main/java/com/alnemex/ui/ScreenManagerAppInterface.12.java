package com.alnemex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.alnemex.parser.ParsingXML;
import com.alnemex.util.HttpCommunicator;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;

public class ScreenManagerAppInterface  {

    public static ScreenManager vscreenPrimManager;
    private IconUI iconUI ;
    private String currentScreen;
    public static String cvappCurrPhoneNum;
    private boolean bgProgressShown; 
    private boolean backgroundRequest; 
    public static ParsingXML parseXML = null;
    public boolean cvsslSupported;

    public static String loutScreenName = "LogoutScrID";
    public static String loutserviceId;
    public static int loutScreenId = 10;
    public static boolean isProgessScreenPopup = true;
    public static String ACTION_ERROR = "-5";

    public Context ctContext;
    public static boolean showValidation;
	public static boolean simpleURL;

    int retryCount = 3;
    int resendCount = 3;
    int reconnectCount = 3;
 
    static final String[] altKeys = new String[] { "n", "dp", "ms", "is", "cm", "ess", "mse", "td", "sd", "vm", "cp", "rb", "st",
            "dk", "aid", "rl", "sst", "un", "cs", "ga" };
    static final String[] actionKeys = new String[] { "n", "if", "nr", "nc", "sa", "aci", "cs", "idc", "aca", "ga" };

   /**
    * When showValidation is set, the copy stored under the screen id is shown rather than dObj.
    * Without cvcacheStatus, that copy is whatever was stored earlier, or null.
    */
   public void handleUIEventDisplay(MClientDataObj dObj) {
        try {
            vscreenPrimManager.stopTimeOutTimer();
            if (dObj.cvcacheStatus)
                MClientUtils.setScreenData(Integer.toString(dObj.cvscreenId), dObj);
            MClientUtils.updatebackScrTracker("" + dObj.cvscreenId);

            if(showValidation)
            	showRequestedScreen(dObj.cvscreenId,
            			(MClientDataObj) MClientUtils
            			.getScreenData(Integer
            					.toString(dObj.cvscreenId)), false);
            else
            	showRequestedScreen(dObj.cvscreenId, dObj, false);
            
        } catch (Exception ex) {
         }
    }
   
   /**
    * Shows progress for an SMS service and syncs state around the animation, without sending an
    * HTTP request.
    */
   public void handleSMSEventStr(String serviceId, String [] actionParams) {
	   vscreenPrimManager.stopTimeOutTimer();
	   try {
		   ScreenManager.pserviceId = serviceId;
		   syncScreenManagerState(0);
		   // Progress is shown unless this is a background request that already showed it. A
		   // randValBgRequest of 0 always shows it.
		   if ((!backgroundRequest) || ScreenManager.randValBgRequest == 0 || (!bgProgressShown)) {
			   if (ScreenManager.isProgressPopup) {
				   displayPopup("" + ScreenManager.pprogressScreenId);
			   } else {
				   showRequestedScreen(ScreenManager.pprogressScreenId, null, false);
			   }
		   }
		   // bgProgressShown is cleared so the next background request shows progress again.
		   bgProgressShown = false;
		   // wait for the screen animation to finish
		   while (ScreenManager.scrAnim)
		   ;
		   syncScreenManagerState(1);
	   } catch (Exception ex) {
	   }
   }


    public void handleScreenBgEventStr(String eventR, String [] actionParamsR, boolean isUpdateR, boolean isSecure) {
        String actionParams[] = actionParamsR;
        String eventId = eventR;
        boolean isUpdate = isUpdateR;
        
        // Event ids with this prefix go to an external application and skip all screen, timer and
        // request handling below.
        if (eventId.startsWith("usrurl_")) {
            MClientUtils.OpenThirdPartyApplication(eventId);
            return;
        }
        try {
            // The action table can rewrite the event. Row 0 holds the new event id, row 1 an
            // update flag where only "1" means true, and row 2 the new parameters. A null table,
            // or an exception here, leaves the caller's values in place.
            String[][] actions = ScreenManager.cvscreenManagerAppInterface.updateActionUIEventStr(eventId, actionParams,
                    isUpdate);
            if (actions != null) {
                eventId = actions[0][0];
                if (actions[1][0] != null && actions[1][0].equals("1"))
                    isUpdate = true;
                else
                    isUpdate = false;
                actionParams = actions[2];

            }

        } catch (Exception ex) {
         }
        // The action table can return ACTION_ERROR ("-5") to cancel the event. The timer keeps
        // running and no screen changes.
        if (eventId.equals(ACTION_ERROR)) {
            return;
        }

        currentScreen = eventId;
        vscreenPrimManager.stopTimeOutTimer();
        // without a stored phone number the default screen falls back to screen 10
        if (eventId.equals(ScreenManager.DEFAUL_SCREEN) && (cvappCurrPhoneNum == null || (cvappCurrPhoneNum != null && cvappCurrPhoneNum.length() == 0))) {
            try {
                String phNum = MClientUtils.getDataFromRMS("pn");
                if (phNum != null && phNum.length() > 0) {
                    cvappCurrPhoneNum = phNum;
                } else {
                    eventId = "10";
                }
            } catch (Exception ex) {
             }
        }
        try {
            if (isUpdate) {
                // "SS" events name a cached screen from the fourth character on. For example
                // "SS_12" shows cached screen "12" without a server round trip. If no cached data
                // exists, the event is sent to the server as a service id instead.
                if (eventId.startsWith("SS") && eventId.length() > 3
                        && MClientUtils.getScreenData(eventId.substring(3)) != null) {
                    MClientUtils.updatebackScrTracker(eventId.substring(3));
                    showRequestedScreen(Integer.parseInt(eventId.substring(3)),
                            (MClientDataObj) MClientUtils.getScreenData(eventId.substring(3)), isUpdate);
                } else {
                    ScreenManager.pserviceId = eventId;
                    // State is synced in two phases: 0 before the progress indicator and 1 after
                    // the screen animation ends. Keep the busy wait between them.
                    syncScreenManagerState(0);
                    // simpleURL is saved here and put back after syncScreenManagerState(1).
                    // Whatever that call does to it, the request is built with the earlier value.
                    boolean temp = simpleURL;
                    
                    if (!ScreenManager.pserviceId.equals("LOUT") && !ScreenManager.pserviceId.equals("LOGOUT")) {
                        // "SMS_" services get the state sync but no HTTP request from this method.
                        if (!ScreenManager.pserviceId.startsWith("SMS_")) {
                            
                            bgProgressShown = false;
                            // wait for the screen animation to finish
                            while (ScreenManager.scrAnim)
                            ;
                            syncScreenManagerState(1);
                            
                            simpleURL = temp;

                            // A request goes out only when data is sent as name/value pairs and
                            // pcommMode is 10 or less. Otherwise nothing is sent and no response
                            // screen follows.
                            if (ScreenManager.dataAsNameValuePair) {
                                if (ScreenManager.pcommMode <= 10) {
                                    // updateServerAction must run before getCommUrl and the
                                    // request message are built, because both read the shared
                                    // ScreenManager fields.
                                    updateServerAction();
                                    
                                    String urlStr = getCommUrl(isSecure, cvsslSupported);                                    

                                    // send the request to the server
                                    HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                            ScreenManager.pmerchantId, constructRequestMessage(ScreenManager.pmerchantId,
                                                    eventId, ScreenManager.pisSystemService, actionParams, isSecure,
                                                    ScreenManager.prequestScreenId), isSecure,
                                            ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                            true, 0, actionParams, eventId);
                                
                                    commtr.start();
                                } 
                            }
                        }
                    } else {
                        // On logout, shared data and the "Mxpgt" session entry are cleared before
                        // the logout screen is shown and the logout request is sent.
                        MClientUtils.clearSharedData();
                        MClientUtils.removeSessionData("Mxpgt");  
                        // "Problem in message" is the text returned when the LogoutScrID message
                        // cannot be read, so screen 10 is used instead. A non-numeric message
                        // throws in parseInt, and the outer catch then skips the logout request.
                        if(getMesgWithOutUnicode("LogoutScrID").equals("Problem in message"))
                        	showRequestedScreen( 10 , null, false);
                        else
                        	showRequestedScreen(Integer.parseInt(getMesgWithOutUnicode("LogoutScrID")), null, false);

                        updateServerAction();

                        String urlStr = getCommUrl(isSecure, cvsslSupported);

                        try {

                            String messageStr = constructRequestMessage(ScreenManager.pmerchantId, eventId,
                                    ScreenManager.pisSystemService, actionParams, isSecure,
                                    ScreenManager.prequestScreenId);
                            HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                    ScreenManager.pmerchantId, messageStr, isSecure,
                                    ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                    true, 0, actionParams, eventId);

                            commtr.start();
                         
                        } catch (Exception ex) {
                         }
                    }
                }
            }
            else {
                // Cached screen data takes priority over parsing the screen definition.
                if (MClientUtils.hasScreenData(eventId)) {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId),
                            (MClientDataObj) MClientUtils.getScreenData(eventId), isUpdate);
                }

                else if (!ScreenManager.isApplicationStatic && parseXML.parseScreen(eventId) == null
                        && !eventId.equals(ScreenManager.DEFAUL_SCREEN)) {
                    ScreenManager.error_Message = ECMessage("EC07" , ScreenManager.EC07);
                    eventId = "" + ScreenManager.perrorScreenId;
                    showRequestedScreen(ScreenManager.perrorScreenId, null, false);

                } else {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId), null, isUpdate);
                }
            }

        } catch (Exception ex) {
         } finally {
            // stopservices runs on every path after the early returns, including when showing a
            // screen throws.
            stopservices();
        }

    }
    
    
    
    /**
     * This is the same flow as handleScreenBgEventStr, but without clearing shared data on logout.
     * skipPopup suppresses the progress indicator unless randValBgRequest is 0, and it is passed
     * on to the request.
     */
    public void handleScreenEventStr(String eventR, String [] actionParamsR, boolean isUpdateR, boolean isSecure, boolean skipPopup) {
        String actionParams[] = actionParamsR;
        String eventId = eventR;
        boolean isUpdate = isUpdateR;
        
        if (eventId.startsWith("usrurl_")) {
            MClientUtils.OpenThirdPartyApplication(eventId);
            return;
        }
        try {
            String[][] actions = ScreenManager.cvscreenManagerAppInterface.updateActionUIEventStr(eventId, actionParams,
                    isUpdate);
            if (actions != null) {
                eventId = actions[0][0];
                if (actions[1][0] != null && actions[1][0].equals("1"))
                    isUpdate = true;
                else
                    isUpdate = false;
                actionParams = actions[2];

            }

        } catch (Exception ex) {
         }
        if (eventId.equals(ACTION_ERROR)) {
            return;
        }

        currentScreen = eventId;
        vscreenPrimManager.stopTimeOutTimer();
        // without a stored phone number the default screen falls back to screen 10
        if (eventId.equals(ScreenManager.DEFAUL_SCREEN) && (cvappCurrPhoneNum == null || (cvappCurrPhoneNum != null && cvappCurrPhoneNum.length() == 0))) {
            try {
                String phNum = MClientUtils.getDataFromRMS("pn");
                if (phNum != null && phNum.length() > 0) {
                    cvappCurrPhoneNum = phNum;
                } else {
                    eventId = "10";
                }
            } catch (Exception ex) {
             }
        }
        try {
            if (isUpdate) {
                if (eventId.startsWith("SS") && eventId.length() > 3
                        && MClientUtils.getScreenData(eventId.substring(3)) != null) {
                    MClientUtils.updatebackScrTracker(eventId.substring(3));
                    showRequestedScreen(Integer.parseInt(eventId.substring(3)),
                            (MClientDataObj) MClientUtils.getScreenData(eventId.substring(3)), isUpdate);
                } else {
                    ScreenManager.pserviceId = eventId;
                    syncScreenManagerState(0);
                    boolean temp = simpleURL;
                    if (!ScreenManager.pserviceId.equals("LOUT") && !ScreenManager.pserviceId.equals("LOGOUT")) {
                        if (!ScreenManager.pserviceId.startsWith("SMS_")) {

                            // The progress indicator is shown unless the popup is skipped. A
                            // randValBgRequest of 0 forces it to show.
                            if ((!skipPopup) || ScreenManager.randValBgRequest == 0) {
                                if (isProgessScreenPopup) {
                                    refreshOnUiThread();
                                } else {
                                    showRequestedScreen(ScreenManager.pprogressScreenId, null, false);
                                }
                            }
                            bgProgressShown = false;
                            // wait for the screen animation to finish
                            while (ScreenManager.scrAnim)
                            ;
                            syncScreenManagerState(1);
                            
                            simpleURL = temp;
                            if (ScreenManager.dataAsNameValuePair) {
                                if (ScreenManager.pcommMode <= 10) {
                                    updateServerAction();
                                    String urlStr = getCommUrl(isSecure, cvsslSupported);                                    

                                    // send the request to the server
                                    HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                            ScreenManager.pmerchantId, constructRequestMessage(ScreenManager.pmerchantId,
                                                    eventId, ScreenManager.pisSystemService, actionParams, isSecure,
                                                    ScreenManager.prequestScreenId), isSecure,
                                            ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                            skipPopup, 0, actionParams, eventId);
                                
                                    commtr.start();
                                } 
                            }
                        }
                    } else {
                        MClientUtils.removeSessionData("Mxpgt");	
                        if(getMesgWithOutUnicode("LogoutScrID").equals("Problem in message"))
                           	showRequestedScreen(10,null, false);
                           	else
                           	showRequestedScreen(Integer.parseInt(getMesgWithOutUnicode("LogoutScrID")), null, false);

                        updateServerAction();

                        String urlStr = getCommUrl(isSecure, cvsslSupported);
                        try {

                            String messageStr = constructRequestMessage(ScreenManager.pmerchantId, eventId,
                                    ScreenManager.pisSystemService, actionParams, isSecure,
                                    ScreenManager.prequestScreenId);
                            HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                    ScreenManager.pmerchantId, messageStr, isSecure,
                                    ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                    true, 0, actionParams, eventId);

                            commtr.start();
                            
                        } catch (Exception ex) {
                         }
                    }
                }
            }
            else {

                if (MClientUtils.hasScreenData(eventId)) {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId),
                            (MClientDataObj) MClientUtils.getScreenData(eventId), isUpdate);
                }

                else if (!ScreenManager.isApplicationStatic && parseXML.parseScreen(eventId) == null
                        && !eventId.equals(ScreenManager.DEFAUL_SCREEN)) {
                    ScreenManager.error_Message = ECMessage("EC07" , ScreenManager.EC07);
                    eventId = "" + ScreenManager.perrorScreenId;
                    showRequestedScreen(ScreenManager.perrorScreenId, null, false);

                } else {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId), null, isUpdate);
                }
            }

        } catch (Exception ex) {
         } finally {
            stopservices();
        }

    }

   /**
    * This is the same flow as the other event handlers, but loutserviceId also counts as logout.
    * The logout screen comes from loutScreenName, with loutScreenId as the fallback.
    */
   public void handleUIEventStr(String eventR, String [] actionParamsR, boolean isUpdateR, boolean isSecure) {
        String actionParams[] = actionParamsR;
        String eventId = eventR;
        boolean isUpdate = isUpdateR;
        
        if (eventId.startsWith("usrurl_")) {
            MClientUtils.OpenThirdPartyApplication(eventId);
            return;
        }
        try {
            String[][] actions = ScreenManager.cvscreenManagerAppInterface.updateActionUIEventStr(eventId, actionParams,
                    isUpdate);
            if (actions != null) {
                eventId = actions[0][0];
                if (actions[1][0] != null && actions[1][0].equals("1"))
                    isUpdate = true;
                else
                    isUpdate = false;
                actionParams = actions[2];

            }

        } catch (Exception ex) {
         }
        if (eventId.equals(ACTION_ERROR)) {
            return;
        }

        currentScreen = eventId;
        vscreenPrimManager.stopTimeOutTimer();
        // without a stored phone number the default screen falls back to screen 10
        if (eventId.equals(ScreenManager.DEFAUL_SCREEN) && (cvappCurrPhoneNum == null || (cvappCurrPhoneNum != null && cvappCurrPhoneNum.length() == 0))) {
            try {
                String phNum = MClientUtils.getDataFromRMS("pn");
                if (phNum != null && phNum.length() > 0) {
                    cvappCurrPhoneNum = phNum;
                } else {
                    eventId = "10";
                }
            } catch (Exception ex) {
             }
        }
        try {
            if (isUpdate) {
                if (eventId.startsWith("SS") && eventId.length() > 3
                        && MClientUtils.getScreenData(eventId.substring(3)) != null) {
                    MClientUtils.updatebackScrTracker(eventId.substring(3));
                    showRequestedScreen(Integer.parseInt(eventId.substring(3)),
                            (MClientDataObj) MClientUtils.getScreenData(eventId.substring(3)), isUpdate);
                } else {
					ScreenManager.pserviceId = eventId;
					syncScreenManagerState(0);
					boolean temp = simpleURL;

                    // A null loutserviceId simply fails this equals test, so only "LOUT" and
                    // "LOGOUT" trigger logout.
                    if (!ScreenManager.pserviceId.equals("LOUT") && !ScreenManager.pserviceId.equals("LOGOUT") && !ScreenManager.pserviceId.equals(loutserviceId)) {
                        if (!ScreenManager.pserviceId.startsWith("SMS_")) {

                            // Only the first statement below is guarded by this condition. The
                            // progress indicator is skipped only for a background request that has
                            // already shown progress while randValBgRequest is not 0.
                            if ((!backgroundRequest) || ScreenManager.randValBgRequest == 0 || (backgroundRequest && (!bgProgressShown)))
                                if (isProgessScreenPopup) {
                                    refreshOnUiThread();
                                } else {
                                    showRequestedScreen(ScreenManager.pprogressScreenId, null, false);
                                }
                            bgProgressShown = false;
                            // wait for the screen animation to finish
                            while (ScreenManager.scrAnim)
                            ;
                            syncScreenManagerState(1);
                            simpleURL = temp;

                            if (ScreenManager.dataAsNameValuePair) {
                                if (ScreenManager.pcommMode <= 10) {
                                    updateServerAction();                                    
                                    
                                    String urlStr = getCommUrl(isSecure, cvsslSupported);                                    

                                    // send the request to the server
                                    HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                            ScreenManager.pmerchantId, constructRequestMessage(ScreenManager.pmerchantId,
                                                    eventId, ScreenManager.pisSystemService, actionParams, isSecure,
                                                    ScreenManager.prequestScreenId), isSecure,
                                            ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                            false, 0, actionParams, eventId);
                                
                                    commtr.start();
                                    
                                } 
                            }
                        }
                    } else {
                        MClientUtils.removeSessionData("Mxpgt");	
                        if(getMesgWithOutUnicode(loutScreenName).equals("Problem in message"))
                        	showRequestedScreen( loutScreenId , null, false);
                        else
                        	showRequestedScreen(Integer.parseInt(getMesgWithOutUnicode(loutScreenName)), null, false);

                        updateServerAction();
                        String urlStr = getCommUrl(isSecure, cvsslSupported);                        
                        try {

                            String messageStr = constructRequestMessage(ScreenManager.pmerchantId, eventId,
                                    ScreenManager.pisSystemService, actionParams, isSecure,
                                    ScreenManager.prequestScreenId);
                            HttpCommunicator commtr = new HttpCommunicator(this, urlStr, ScreenManager.pserverAction,
                                    ScreenManager.pmerchantId, messageStr, isSecure,
                                    ScreenManager.perrorScreenId, ScreenManager.prequestScreenId,
                                    true, 0, actionParams, eventId);

                            commtr.start();
                            
                        } catch (Exception ex) {
                         }
                    }
                }
            }
            else {
                if (MClientUtils.hasScreenData(eventId)) {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId),
                            (MClientDataObj) MClientUtils.getScreenData(eventId), isUpdate);
                }

                else if (!ScreenManager.isApplicationStatic && parseXML.parseScreen(eventId) == null
                        && !eventId.equals(ScreenManager.DEFAUL_SCREEN)) {
                    ScreenManager.error_Message = ECMessage("EC07" , ScreenManager.EC07);
                    eventId = "" + ScreenManager.perrorScreenId;
                    showRequestedScreen(ScreenManager.perrorScreenId, null, false);

                } else {
                    MClientUtils.updatebackScrTracker(eventId);
                    showRequestedScreen(Integer.parseInt(eventId), null, isUpdate);
                }
            }

        } catch (Exception ex) {
         } finally {
            stopservices();
        }

    }
   
    /**
     * Records the screen in the back tracker before showing it, with no data object and no update.
     */
    public void handleUIEvent(int screenIdR) {
    	int screenId = screenIdR;
        vscreenPrimManager.stopTimeOutTimer();
        MClientUtils.updatebackScrTracker("" + screenId);
        showRequestedScreen(screenId,null, false);
    }

    /**
     * iconUI is told about the change only when this is not a rotation. Screen width and height
     * are refreshed either way before the current screen is redrawn.
     */
    public void handleConfigurationChanged(boolean brotate) {

        ScreenManager.isConfigurationChanged = true;
        try {
            if (iconUI != null && !brotate)
                iconUI.onConfigurationChanged();
            int screenOrientation = ((Activity)ctContext).getResources().getConfiguration().orientation;            
            ScreenManager.screenWidth = ((Activity)ctContext).getWindowManager().getDefaultDisplay().getWidth();
            ScreenManager.screenHeight = ((Activity)ctContext).getWindowManager().getDefaultDisplay().getHeight();
            
            if(brotate) {
                // A rotation redraws the current screen from the saved data object, without going
                // through the action table or the server.
                ScreenManager.cvscreenManagerAppInterface.handleOrientation(vscreenPrimManager.cvscreenId + "", null, false, false, ScreenManager.cvscreenManagerAppInterface.tmpPmclientDataObj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This redraws a screen without changing the back tracker. A non-null data object is shown as
     * it is, and a null one falls back to parsing, as in the event handlers.
     */
    public void handleOrientation(String eventR, String [] actionParamsR, boolean isUpdateR, boolean isSecureR, MClientDataObj pmclientDataObj) {
        String eventId = eventR;
        boolean isUpdate = isUpdateR; 
        vscreenPrimManager.stopTimeOutTimer();
        // without a stored phone number the default screen falls back to screen 10
        if (eventId.equals(ScreenManager.DEFAUL_SCREEN) &&
        		(cvappCurrPhoneNum == null || (cvappCurrPhoneNum != null && cvappCurrPhoneNum.length() == 0))) {
            try {
                String phNum = MClientUtils.getDataFromRMS("pn");
                if (phNum != null && phNum.length() > 0) {
                    cvappCurrPhoneNum = phNum;
                } else {
                    eventId = "10";
                }
            } catch (Exception ex) {
             }
        }
        try {
            if (pmclientDataObj != null) {

                // eventId must be numeric here. A NumberFormatException is swallowed and the
                // screen stays unchanged.
                showRequestedScreen(Integer.parseInt(eventId), pmclientDataObj, isUpdate);
            } else {

                if (!ScreenManager.isApplicationStatic && parseXML.parseScreen(eventId) == null
                        && !eventId.equals(ScreenManager.DEFAUL_SCREEN)) {
                    ScreenManager.error_Message = ECMessage("EC07" , ScreenManager.EC07);
                    eventId = "" + ScreenManager.perrorScreenId;
                    showRequestedScreen(ScreenManager.perrorScreenId, null, false);

                } else {

                    showRequestedScreen(Integer.parseInt(eventId), null, isUpdate);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The URL is opened with ACTION_VIEW from ctContext, which must be an Activity.
     */
    public void handlePlatformRequest(String platformRequestUrl) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(platformRequestUrl));
        ((Activity) ctContext).startActivity(myIntent);
    }

    /**
     * Stops the timeout timer and moves to the configured error screen, recording it in the back
     * tracker.
     */
    public void handleError() {
        try {
            vscreenPrimManager.stopTimeOutTimer();
            handleUIEvent(ScreenManager.perrorScreenId);

        } catch (Exception ex) {
        }
    }
}
