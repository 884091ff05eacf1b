/*
 * Holds the client's error messages and copies them into ScreenManager's static fields on
 * construction. initApp then applies the client's runtime settings to the UIController and to
 * static fields on Styles and MobEISURLList. The constructor stores the controller that initApp
 * relies on, so it must complete before initApp is called.
 */
package com.zalrebex.mobile;

import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.ScreenManagerAppInterface;
import com.alnemex.ui.Styles;
import com.alnemex.util.MobEISURLList;

import java.util.Locale;

/**
 * ClientAppProperties contains the Client Specific Properties
 * 
 */

public class ClientAppProperties {
	UIController uiController;
	/**
	 * This is the shared message text. EC00 to EC14 each put their own code in front of it, so
	 * EC05 reads "EC05: " followed by this text.
	 */
	public String EC = "Sorry, we have encountered an error in processing your request, please try again later.";
	public String EC00 = "EC00: "+EC;
	public String EC01 = "EC01: "+EC;
	public String EC02 = "EC02: "+EC;
	public String EC03 = "EC03: "+EC;      
	public String EC04 = "EC04: "+EC;  
	public String EC05 = "EC05: "+EC;
	public String EC06 = "EC06: "+EC;
	public String EC07 = "EC07: "+EC;
	public String EC09 = "EC09: "+EC;
	public String EC10 = "EC10: "+EC;
	public String EC11 = "EC11: "+EC;
	public String EC12 = "EC12: "+EC;
	public String EC13 = "EC13: "+EC;
	public String EC14 = "EC14: "+EC;

	/**
	 * EC17 and EC18 carry their own wording instead of the shared message.
	 */
	public String EC17="EC17: Sorry, Error in processing your request, please check the internet connectivity on your device.";

	public String EC18="EC18: Sorry, Error in processing your request, please try again later.";

	ClientAppProperties(UIController uiController){
		this.uiController=uiController;
		// Because these are static assignments, the messages reach ScreenManager as a whole rather
		// than a single instance.
		ScreenManager.EC = EC;
		ScreenManager.EC00 = EC00;
		ScreenManager.EC01 = EC01;
		ScreenManager.EC02 = EC02;
		ScreenManager.EC03 = EC03;
		ScreenManager.EC04 = EC04;
		ScreenManager.EC05 = EC05;
		ScreenManager.EC06 = EC06;
		ScreenManager.EC07 = EC07;
		ScreenManager.EC09 = EC09;
		ScreenManager.EC10 = EC10;
		ScreenManager.EC11 = EC11;
		ScreenManager.EC12 = EC12;
		ScreenManager.EC13 = EC13;
		ScreenManager.EC14 = EC14;
		ScreenManager.EC17 = EC17;
	}

	/**
	 *Any Client Specific properties should be defined here
	 */
	public void initApp(){
		uiController.showBottombarOnTop(false);

		uiController.cvclientAppVersion("1.7");
		uiController.defaultThemeId("21");
		uiController.cvMerchantID("UB");
		uiController.cvSecMerchantID("UB");

		// Timeout and logout use the same screen id.
		uiController.timeOutScreenId(256);
		uiController.logOutScreenId(256);

		uiController.useOldAttProperties(false);
		uiController.iscustomloading(true);
		uiController.isCustomCombobox(true);
		uiController.isCustomtabberGridMenu(false);
		uiController.isFlipper(true);
		uiController.likeiPhone(true);

		MobEISURLList.mtsAction="/process/public/comm/ack/com";
		uiController.displayBottomBarOnTop(true);

		uiController.isInternational(true);
		uiController.isHybridInternational(false);
		uiController.setSessionToken("mxus", "MBK");
		// When the server.url system property is set, it replaces the built-in server address.
		uiController.cvserverURL(System.getProperty("server.url", "https://mobile.bank.example"));
		uiController.setPersonaliseDragImage("icmpmove");

		// These are font size offsets per screen density. Low and medium density share the same
		// offset, and tablets get the largest.
		Styles.LOWDENSITY_FONT_ADJUST = -2;
		Styles.HIGHDENSITY_FONT_ADJUST = 0;
		Styles.MEDIUMDENSITY_FONT_ADJUST = -2; 
		Styles.TABLET_FONT_ADJUST = 3;
		uiController.setListVPadding(1);
		uiController.setListHPadding(1);      
		uiController.showFixedBottomGrid(true);
		uiController.clientWithMap(true);

		uiController.screenAnimationDuration(1500);

		// This branch reads the static flag on ScreenManagerAppInterface, not the argument passed
		// to isInternational above. It runs only if that flag is true at this point.
		if(ScreenManagerAppInterface.isInternational){
			
			// langSuffix, langType and langPrefixArray each receive exactly two entries.
			uiController.langSuffix(new String[]{"en","ch"});
			uiController.langType(new String[]{"U0045U006EU0067U006CU0069U0073U0068","u0046u0072u0061u006Eu00E7u0061u0069u0073"});
		    uiController.langPrefixArray(new String[]{"00","00"});

			Locale myPhoneLocale =Locale.getDefault();

			// get i18n related attributes
			String language = myPhoneLocale.getLanguage();
		}
	}
}
