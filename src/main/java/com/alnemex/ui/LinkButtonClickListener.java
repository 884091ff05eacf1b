/*
 * Handles a click on a link button in two stages. First, if a url is set, it is rewritten with
 * merchant parameters and passed to handlePlatformRequest. Then, if an action is set, it is
 * matched by prefix and routed to a phone call, a call-confirmation popup, a popup or frame, a
 * stored-data condition, a language switch, session data or a screen event. The branches are
 * tested in order, so earlier prefixes win. Every exception is swallowed, and exitOnClick is
 * checked afterwards either way.
 */
package com.alnemex.ui;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnemex.util.CallHandler;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.ClientHelper;
import com.alnemex.util.MobEISURLList;

class LinkButtonClickListener implements View.OnClickListener {
    final LinkButtonUI target;
    
    LinkButtonClickListener(LinkButtonUI button) {
	    target = button;
    }

	public void onClick(View view) {
		 try{
             // The url falls into three cases. Anything containing "http" only gets the merchant
             // parameters. Other urls that are not keepRawUrl and do not contain "update.mu" are
             // treated as a path on the index-0 base from MobEISURLList. The exact value
             // "update.mu" becomes an over-the-air path. Any other url passes through unchanged.
             // The result is written back to target.url, so a later click starts from the
             // rewritten value.
             if(target.url!=null){
             	if(target.url.indexOf("http")!=-1){
             		/**
             		 * Add support for parameter handling if any.
             		 */
             		if(target.url.indexOf("?")!=-1){
             			target.url+="%26mxmi="+ ScreenManager.pmerchantId+"%26mxsmi="+ScreenManagerAppInterface.cvSecMerchantID;;
             		}else{
             			target.url+="?mxmi="+ ScreenManager.pmerchantId+"%26mxsmi="+ScreenManagerAppInterface.cvSecMerchantID;
             		}
             		
             	}else if(!target.keepRawUrl && target.url.indexOf("update.mu")==-1){
             		/**
             		 * Add support for parameter handling if any.
             		 */
             			// commas separate parameters, encode them as %26
             			if(target.url.indexOf(",")!=-1){
         					StringBuffer buffer=new StringBuffer();
         					for(int inx=0;inx<target.url.length();inx++){
         						if(target.url.charAt(inx)==','){
         							buffer.append("%26");	
         						}else{
         							buffer.append(target.url.charAt(inx));
         						}
         					}
         					target.url=buffer.toString();
             			}
             			if(target.url.indexOf("?")!=-1){
                 			target.url+="%26mxmi="+ ScreenManager.pmerchantId+"%26mxsmi="+ScreenManagerAppInterface.cvSecMerchantID;;
                 		}else{
                 			target.url+="?mxmi="+ ScreenManager.pmerchantId+"%26mxsmi="+ScreenManagerAppInterface.cvSecMerchantID;
                 		}
             			target.url = MobEISURLList.getURL(0, "/"+target.url);
             	}else if(target.url.equals("update.mu")){
             			// The path is "/ota/", then the client app ID, a dash, the app version and
             			// the secondary merchant ID with no separator, and finally "/update.mu".
             			target.url = MobEISURLList.getURL(0, 
             					"/ota/"+ScreenManagerAppInterface.cvclientAppId+"-"+ScreenManagerAppInterface.cvclientAppVersion +
             					ScreenManagerAppInterface.cvSecMerchantID + "/" + target.url);
             	}
		 	ScreenManager.cvscreenManagerAppInterface.handlePlatformRequest(target.url);
	     }
         if(target.action!=null){
             // While changeusrcall is false, three call forms dial at once: "usrcall*N" and
             // "usrcall_N" dial N, and a plain "usrcall" dials the callNumber already stored on
             // the button. Any other text that merely starts with "usrcall" falls through to the
             // later branches.
             if(!ScreenManagerAppInterface.changeusrcall && target.action.startsWith("usrcall*")){
                 int inx = target.action.indexOf("*");
                 // For "usrcall*123" the star sits at index 7, so substring(8) yields "123", which
                 // is also saved as callNumber.
                 String number = target.action.trim().substring(inx + 1);
                 if(number != null){
                     target.callNumber=number;
                     CallHandler callHandler=new CallHandler(target.context,
                     	ScreenManager.cvscreenManagerAppInterface);
                     callHandler.makeCall(target.callNumber);
                 }
		     }else if(!ScreenManagerAppInterface.changeusrcall && target.action.startsWith("usrcall_")){
                 int inx = target.action.indexOf("_");
                 String number = target.action.trim().substring(inx + 1);
                 if(number != null){
                     target.callNumber=number;
                     CallHandler callHandler=new CallHandler(target.context,
                     	ScreenManager.cvscreenManagerAppInterface);
                     callHandler.makeCall(target.callNumber);
                 }
		     }else if(!ScreenManagerAppInterface.changeusrcall && target.action.equals("usrcall")){
		     	CallHandler callHandler=new CallHandler(target.context,
		     		ScreenManager.cvscreenManagerAppInterface);
                    callHandler.makeCall(target.callNumber);

			 }else if((ScreenManagerAppInterface.changeusrcall && 
                 (target.action.startsWith("usrcall_") || target.action.startsWith("usrcall*") || target.action.startsWith("usrcall")))){
                     
                     // While changeusrcall is true, every action starting with "usrcall" opens a
                     // confirmation popup instead of dialling. dialNumber gets the text after the
                     // separator, or "tel:" plus phoneNumber for any other usrcall form.
                     boolean showAllOptions = false;
                    
                     target.dialNumber="";
                     if(target.action.startsWith("usrcall_")){
                         int inx = target.action.indexOf("_");
                         String number = target.action.trim().substring(inx + 1);
                         if(number != null){
                             target.dialNumber=number;
                         }
                     }else if(target.action.startsWith("usrcall*")){
                         int inx = target.action.indexOf("*");
                         String number = target.action.trim().substring(inx + 1);
                         if(number != null){
                             target.dialNumber=number;
                         }
                     }else{
                         target.dialNumber="tel:"+target.phoneNumber;
                     }

                     // A vertical layout holds the number text above a horizontal row that
                     // contains the call and cancel buttons.
                     LinearLayout.LayoutParams callParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                     LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                     LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                     LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                     LinearLayout popupLayout = new LinearLayout(target.context);
                     LinearLayout buttonRow = new LinearLayout(target.context);
                     popupLayout.setOrientation(LinearLayout.VERTICAL);
                     buttonRow.setOrientation(LinearLayout.HORIZONTAL);
                     TextView numberView = new TextView(target.context);
                     numberView.setTypeface(Typeface.DEFAULT_BOLD);
                     numberView.setTextSize(Styles.LARGE_FONT);
                     Button okButton = new Button(target.context);
                     Button cancelButton = new Button(target.context);
                     if(target.phoneNumber != null && target.phoneNumber!= ""){
                             numberView.setText("" + target.phoneNumber);
                     }else if(showAllOptions && "" != null){
                             numberView.setText(null);
                     }
                     numberView.setGravity(Gravity.CENTER);
                     // Button labels come from the message table. The built-in "Call" or "Cancel"
                     // is used when the lookup returns null, the text "Problem in message", or the
                     // key itself.
                     if(ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName)!=null && 
                         !ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName).equals("Problem in message") && 
                         !ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName).equals(ClientHelper.userCallName)){
                         okButton.setText(ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName));
                     }else{
                         okButton.setText("Call");
                     }
                     if(ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName)!=null && 
                         !ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName).equals("Problem in message") && 
                         !ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName).equals(ClientHelper.userCancelName)){
                         cancelButton.setText(ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName));
                     }else{
                         cancelButton.setText("Cancel");
                     }
                    // Both buttons get listeners that hold this listener. The popup is built by
                    // storing a new PopupView in popupUI.
                    ScreenManager.cvscreenManagerAppInterface.popupUI=null;
                    cancelButton.setOnClickListener(new PopupDismissClickListener(this));
                    okButton.setOnClickListener(new CallClickListener(this));
                    int btnHeight=0;
                    int btnWidth=0;
                    int paddingLeft=0;
				    int lineGap=0;
	                int inputGap=0;
				    // Sizes scale with the shorter screen side. On a 480x800 portrait screen this
				    // gives btnWidth 160, lineGap 14, inputGap 33, btnHeight 57 and paddingLeft 0.
				    // Landscape uses the height with the same ratios and adds a 5 percent left
				    // margin before cancel. A square screen matches neither branch, so every size
				    // stays 0.
				    if(ScreenManager.screenWidth < ScreenManager.screenHeight){
	                    btnWidth=ScreenManager.screenWidth/3;
	                    lineGap=((ScreenManager.screenWidth*3)/100);
	                    inputGap=((ScreenManager.screenWidth*7)/100);
	                    btnHeight=((ScreenManager.screenWidth*12)/100);
	                }else if(ScreenManager.screenWidth > ScreenManager.screenHeight){
	                    btnWidth=ScreenManager.screenHeight/3;
	                    lineGap=((ScreenManager.screenHeight*3)/100);
	                    inputGap=((ScreenManager.screenHeight*7)/100);
	                    btnHeight=((ScreenManager.screenHeight*12)/100);
	                    paddingLeft=((ScreenManager.screenHeight*5)/100);
	                }
                    callParams.height = btnHeight;
                    cancelParams.height = btnHeight;
                    callParams.width = btnWidth;
                    cancelParams.width = btnWidth;
                    cancelParams.setMargins(paddingLeft, 0, 0, 0);
                    callParams.setMargins(0, 0, 0, 0);
                    textParams.setMargins(0, lineGap, 0, 0);
                    popupLayout.addView(numberView, textParams);
                    // For right-aligned languages the order is reversed, with cancel first, and
                    // the button labels are aligned right.
                    if(!ScreenManager.isRightAlign){
                        buttonRow.addView(okButton, callParams);
                        buttonRow.addView(cancelButton, cancelParams);
                        okButton.setGravity(Gravity.CENTER);
                        cancelButton.setGravity(Gravity.CENTER);
                    }else{
                        buttonRow.addView(cancelButton, cancelParams);
                        buttonRow.addView(okButton, callParams);
                        cancelButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        okButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    }
                    buttonRow.setGravity(Gravity.CENTER);
                    rowParams.setMargins(0, inputGap, 0, 0);
                    // The row spans four fifths of the screen width, for example 384 pixels on a
                    // 480-wide screen.
                    rowParams.width=(ScreenManager.screenWidth*4)/5;
                    popupLayout.addView(buttonRow, rowParams);
                    ScreenManager.cvscreenManagerAppInterface.popupUI=null;
                    ScreenManager.cvscreenManagerAppInterface.popupUI=new PopupView(target.context,popupLayout);
		 		
		 	}else if(target.action.startsWith("USRAPOP") || target.action.startsWith("usrapop")){
		 		String frameParts[]=target.action.split("_");
		 		ScreenManager.cvscreenManagerAppInterface.createFrameLayout(frameParts[1]);
		 		
            }else if (target.action.startsWith("usrap") && target.action.indexOf("*")!=-1) {
                    // Everything after the first star goes to displayPopup, so "usrap*help" shows
                    // "help".
                    ScreenManager.cvscreenManagerAppInterface.displayPopup(target.action.substring(target.action.indexOf("*")+1));
            }else if(target.action.startsWith("sv")&& target.action.indexOf("*")!=-1){
                try{
                    String url=target.action.substring(target.action.indexOf("*")+1);
                    String[] lastIndexData = null;                  
                    if(lastIndexData!=null&&lastIndexData[0]!=null&&lastIndexData[0].length()>0){                           
                                MClientUtils.setLocalIndexData(url, lastIndexData[0]);
                                if(url.equals("pn")){
                                    ScreenManagerAppInterface.cvappCurrPhoneNum=lastIndexData[0];
                                }
                                ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation("10", false);     
                    }
                }catch(Exception e){
                    
                }finally{
                }
                    
                    
		 	  }else if(target.action.startsWith("bcrq_")){
		 			// prepareForEvent runs first, and then the text after the prefix is raised as
		 			// the event: "bcrq_42" raises "42".
		 			if(target.action.indexOf("bcrq_")!= -1){
		 				target.prepareForEvent();
		 				ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(target.action.substring(target.action.indexOf("bcrq_")+5),target.eventFlag);
			     	}
			 	}else if(target.action.startsWith("mx_cond")){
				 			// The format is mx_cond_KEY_EVENTIFFOUND_EVENTIFMISSING. keys[2] is
				 			// looked up with getDataFromRMSLike, and a non-null result picks
				 			// keys[3], otherwise keys[4]. An underscore inside any part shifts
				 			// these positions.
				 			String keys[]=target.action.split("_");
				 			String nextEvent="";		
				 			if(MClientUtils.getDataFromRMSLike(keys[2])!=null){
				 				nextEvent=keys[3];
				 			}else{
				 				nextEvent=keys[4];
				 			}
                            target.prepareForEvent();
				 			ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(nextEvent,target.eventFlag);
	             }else if(target.action.startsWith("lang_")){
	            	 			// The format is lang_CODE_EVENT. The right-align flag is read
	            	 			// before setLanguage, so isLanguageAlignmentChanged records
	            	 			// whether the switch flipped text direction. EVENT is raised after
	            	 			// that.
	            	 			String langKey[] = target.action.split("_");
	            	 			if(langKey!=null){
	            	 				boolean wasRightAlign = ScreenManager.isRightAlign;
		            	 			ScreenManagerAppInterface.setLanguage(langKey[1]);
		            	 			if(wasRightAlign == ScreenManager.isRightAlign){
		            	 				ScreenManagerAppInterface.isLanguageAlignmentChanged = false;
		            	 			}else{
		            	 				ScreenManagerAppInterface.isLanguageAlignmentChanged = true;
		            	 			}
		            	 			ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(langKey[2],target.eventFlag);
	            	 			}
	            	 			
	            	
                 }else if(target.action.startsWith("mx_sesn_")){
         			// The format is mx_sesn_EVENT_KEY_VALUE. The session value is stored before
         			// the event is raised.
         			String keys[]=target.action.split("_");
         			String nextEvent=keys[2];
         			MClientUtils.setSessionData(keys[3], keys[4]);
                    ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(nextEvent,target.eventFlag);
	            	} else if(target.validateAction){
                    target.prepareForEvent();
                    ScreenManagerAppInterface.vscreenPrimManager.dispatchUIEvent(target.action,target.eventFlag);
                }else{
                    target.prepareForEvent();
		 		    ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(target.action,target.eventFlag);
		     }
         }	
            }catch(Exception e){
                
            }
            // This sits outside the try, so the app exits on click even when the handling above
            // threw.
            if (target.exitOnClick){
                ScreenManager.cvscreenManagerAppInterface.exitApp();
            } 
	}
	
}
