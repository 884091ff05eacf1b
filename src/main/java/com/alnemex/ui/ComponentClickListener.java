/*
 * Reacts to a tap on an item of a TableGridView. It highlights the tapped item, makes it the
 * grid's selected index and refreshes the grid's data values. When the grid has accessories, it
 * then acts on the selected item's accessory string. The tapped view's id is also the index into
 * itemValues, itemAccessories, itemChecked and itemFlags, so those arrays must follow the same
 * numbering as the item views. The static ScreenManagerAppInterface.isComClicked flag gates the
 * handler: it is set once an accessory is acted on and is not cleared here. The call popups hand
 * this listener to CancelListener and GridItemCallListener.
 */
package com.alnemex.ui;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alnemex.util.CallHandler;
import com.alnemex.util.ClientHelper;
import com.alnemex.util.MClientUtils;

class ComponentClickListener implements View.OnClickListener {
	/**
	 * Grid whose items this listener serves; all selection state is read from it and written back
	 * to it.
	 */
	final TableGridView ui;

	ComponentClickListener(TableGridView listView) {
		super();
		this.ui = listView;
	}

	/**
	 * Reports location as disabled unless both the "gps" and "network" providers are on. One
	 * provider being off is enough to return true, and the location-send branch uses that to
	 * decide whether to show the GPS settings dialog.
	 */
	private Boolean isLocationDisabled() {
		boolean isGPSProviderEnabled = ScreenManager.cvscreenManagerAppInterface.gpsLocator.locationManager
				.isProviderEnabled("gps");
		boolean isNetworkProviderEnabled = ScreenManager.cvscreenManagerAppInterface.gpsLocator.locationManager
				.isProviderEnabled("network");
		if (isGPSProviderEnabled == true && isNetworkProviderEnabled == true) {
			return false;
		} else {
			return true;
		}
	}

	public void onClick(View view) {
		try {
			// Only handle the click if no item click is already in progress
			if (!ScreenManagerAppInterface.isComClicked) {
				int i = 0;
				for (i = 0; i < ui.itemLabelViews.length; i++) {
					TableGridView.highlightSelectedItem(this.ui, view, view.getId(), ui.backgroundColor);
				}
				// For list type 6 the tapped item picks the language.
				if (ui.listType == 6) {
					// The alignment is captured before setLanguage, with the view id indexing
					// langSuffix, so a change of text direction can be detected. Switching between
					// a left-aligned and a right-aligned language flips isRightAlign and sets
					// isLanguageAlignmentChanged to true; a language with the same direction sets
					// it to false.
					boolean oldRightAlign = ScreenManager.isRightAlign;
					ScreenManagerAppInterface
							.setLanguage(ScreenManagerAppInterface.langSuffix[view.getId()]);

					if (oldRightAlign == ScreenManager.isRightAlign) {
						ScreenManagerAppInterface.isLanguageAlignmentChanged = false;
					} else {
						ScreenManagerAppInterface.isLanguageAlignmentChanged = true;
					}
				}
				// The selection is recorded before updateDataValues so the refresh sees the new
				// index. editMode is reset to false here, and only the location-send branch turns
				// it back on.
				this.ui.editMode = false;
				this.ui.selectedIndex = view.getId();
				this.ui.updateDataValues();
				// With cache status 4, every data value is mirrored into the session under the
				// grid's name plus its index. For example, name "grid" with three values stores
				// "grid0", "grid1" and "grid2".
				if (this.ui.cacheStatus == 4) {
					for (i = 0; i < ui.dataValues.length; i++) {
						MClientUtils.setSessionData(ui.nameValue + i,
								ui.dataValues[i]);
					}
				}
				// The branches below are tested in order and the first match wins. Because
				// "usrap*cord_" also starts with "usrap", the location branch must stay ahead of
				// the generic "usrap" popup branch. When changeusrcall is true, the first call
				// branch takes both "usrcall" and "usralertcall" items.
				if (this.ui.itemAccessories != null) {
					// An accessory of "-1" exits the app when clicked
					ScreenManagerAppInterface.isComClicked = true;
					if (this.ui.itemAccessories[this.ui.selectedIndex]
							.equals("-1")) {
						ScreenManager.cvscreenManagerAppInterface.exitApp();
					} else if (ScreenManagerAppInterface.changeusrcall
							&& (this.ui.itemAccessories[this.ui.selectedIndex]
									.equals("usrcall") || this.ui.itemAccessories[this.ui.selectedIndex]
									.startsWith("usralertcall"))) {
						// Builds a call confirmation popup instead of dialling. The item value
						// becomes the "tel:" URI handed to GridItemCallListener, e.g. value
						// "5551234" gives "tel:5551234".
						String callString = "tel:"
								+ this.ui.itemValues[this.ui.selectedIndex];
						LinearLayout.LayoutParams callParams, cancelParams, textParams, rowParams;
						callParams = new TableLayout.LayoutParams(
								TableLayout.LayoutParams.WRAP_CONTENT,
								TableLayout.LayoutParams.WRAP_CONTENT);
						cancelParams = new TableLayout.LayoutParams(
								TableLayout.LayoutParams.WRAP_CONTENT,
								TableLayout.LayoutParams.WRAP_CONTENT);
						textParams = new TableLayout.LayoutParams(
								TableLayout.LayoutParams.FILL_PARENT,
								TableLayout.LayoutParams.FILL_PARENT);
						rowParams = new TableLayout.LayoutParams(
								TableLayout.LayoutParams.FILL_PARENT,
								TableLayout.LayoutParams.FILL_PARENT);

						LinearLayout popupLayout = new LinearLayout(this.ui.context);
						LinearLayout buttonRow = new LinearLayout(this.ui.context);
						popupLayout.setOrientation(LinearLayout.VERTICAL);
						buttonRow.setOrientation(LinearLayout.HORIZONTAL);

						TextView textView = new TextView(this.ui.context);
						textView.setTypeface(Typeface.DEFAULT_BOLD);
						textView.setTextSize(Styles.LARGE_FONT);

						Button callButton = new Button(this.ui.context);
						Button cancelButton = new Button(this.ui.context);

						textView.setText(this.ui.itemValues[this.ui.selectedIndex]);
						textView.setGravity(Gravity.CENTER);
						// Button labels come from localized messages. The fixed "Call" text is
						// used instead when the lookup returns null, the text "Problem in
						// message", or the key itself.
						if (ScreenManager.cvscreenManagerAppInterface
								.getMessage(ClientHelper.userCallName) != null
								&& !ScreenManager.cvscreenManagerAppInterface
										.getMessage(ClientHelper.userCallName).equals(
												"Problem in message")
								&& !ScreenManager.cvscreenManagerAppInterface
										.getMessage(ClientHelper.userCallName).equals(ClientHelper.userCallName)) {
							callButton
									.setText(ScreenManager.cvscreenManagerAppInterface
											.getMessage(ClientHelper.userCallName));
						} else {
							callButton.setText("Call");
						}
						if (ScreenManager.cvscreenManagerAppInterface
								.getMessage(ClientHelper.userCancelName) != null
								&& !ScreenManager.cvscreenManagerAppInterface
										.getMessage(ClientHelper.userCancelName).equals(
												"Problem in message")
								&& !ScreenManager.cvscreenManagerAppInterface
										.getMessage(ClientHelper.userCancelName).equals(ClientHelper.userCancelName)) {
							cancelButton
									.setText(ScreenManager.cvscreenManagerAppInterface
											.getMessage(ClientHelper.userCancelName));
						} else {
							cancelButton.setText("Cancel");
						}

						ScreenManager.cvscreenManagerAppInterface.popupUI = null;
						cancelButton.setOnClickListener(new CancelListener(this));
						callButton
								.setOnClickListener(new GridItemCallListener(this, callString));

						int comButtonWidth = 0;
						int textTopMargin = 0;
						int gapBetweenTextAndButton = 0;
						int buttonHeight = 0;
						int gapBetweenLeftAndRightButtons = 0;

						// Sizes scale from the shorter screen side. Portrait 720x1280 gives
						// buttons 240 px wide and 86 px high, a 21 px top margin for the text and
						// a 50 px gap above the buttons, with no gap between them. Landscape
						// 1280x720 gives the same sizes plus a 36 px gap before Cancel. A square
						// screen matches neither branch and leaves every size at 0.
						if (ScreenManager.screenWidth < ScreenManager.screenHeight) {
							comButtonWidth = ScreenManager.screenWidth / 3;
							textTopMargin = (ScreenManager.screenWidth * 3) / 100;
							gapBetweenTextAndButton = (ScreenManager.screenWidth * 7) / 100;
							buttonHeight = (ScreenManager.screenWidth * 12) / 100;
						} else if (ScreenManager.screenWidth > ScreenManager.screenHeight) {
							comButtonWidth = ScreenManager.screenHeight / 3;
							textTopMargin = (ScreenManager.screenHeight * 3) / 100;
							gapBetweenTextAndButton = (ScreenManager.screenHeight * 7) / 100;
							buttonHeight = (ScreenManager.screenHeight * 12) / 100;
							gapBetweenLeftAndRightButtons = (ScreenManager.screenHeight * 5) / 100;
						}
						callParams.height = buttonHeight;
						cancelParams.height = buttonHeight;
						callParams.width = comButtonWidth;
						cancelParams.width = comButtonWidth;

						cancelParams.setMargins(gapBetweenLeftAndRightButtons, 0, 0, 0);
						callParams.setMargins(0, 0, 0, 0);
						textParams.setMargins(0, textTopMargin, 0, 0);

						popupLayout.addView(textView, textParams);
						buttonRow.addView(callButton, callParams);
						buttonRow.addView(cancelButton, cancelParams);
						buttonRow.setGravity(Gravity.CENTER);

						rowParams.setMargins(0, gapBetweenTextAndButton, 0, 0);
						// The button row spans four fifths of the screen width in either
						// orientation, e.g. 576 px on a 720 px wide screen.
						rowParams.width = (ScreenManager.screenWidth * 4) / 5;
						popupLayout.addView(buttonRow, rowParams);
						// Assigning a new PopupView replaces the popup reference held by the app
						// interface. Its layout holds the item value above the two buttons.
						ScreenManager.cvscreenManagerAppInterface.popupUI = null;
						ScreenManager.cvscreenManagerAppInterface.popupUI = new PopupView(
								this.ui.context, popupLayout);
					}
					else if (this.ui.itemAccessories[this.ui.selectedIndex]
							.startsWith("usralertcall")) {
						String callString = "tel:"
								+ this.ui.itemValues[this.ui.selectedIndex];

						LinearLayout.LayoutParams callParams, cancelParams, textParams, rowParams;
						callParams = new TableLayout.LayoutParams(
								TableLayout.LayoutParams.WRAP_CONTENT,
								TableLayout.LayoutParams.WRAP_CONTENT);
						cancelParams = new TableLayout.LayoutParams(
								TableLayout.LayoutParams.WRAP_CONTENT,
								TableLayout.LayoutParams.WRAP_CONTENT);
						textParams = new TableLayout.LayoutParams(
								TableLayout.LayoutParams.FILL_PARENT,
								TableLayout.LayoutParams.FILL_PARENT);
						rowParams = new TableLayout.LayoutParams(
								TableLayout.LayoutParams.FILL_PARENT,
								TableLayout.LayoutParams.FILL_PARENT);

						LinearLayout popupLayout = new LinearLayout(this.ui.context);
						LinearLayout buttonRow = new LinearLayout(this.ui.context);
						popupLayout.setOrientation(LinearLayout.VERTICAL);
						buttonRow.setOrientation(LinearLayout.HORIZONTAL);

						TextView textView = new TextView(this.ui.context);
						textView.setTypeface(Typeface.DEFAULT_BOLD);
						textView.setTextSize(Styles.LARGE_FONT);

						Button callButton = new Button(this.ui.context);
						Button cancelButton = new Button(this.ui.context);

						textView.setText(this.ui.itemValues[this.ui.selectedIndex]);
						textView.setGravity(Gravity.CENTER);

						callButton.setText("Call");
						cancelButton.setText("Cancel");

						ScreenManager.cvscreenManagerAppInterface.popupUI = null;
						cancelButton
								.setOnClickListener(new CancelListener(this));
						callButton
								.setOnClickListener(new GridItemCallListener(this,
										callString));

						int comButtonWidth = 0;
						int textTopMargin = 0;
						int gapBetweenTextAndButton = 0;
						int buttonHeight = 0;
						int gapBetweenLeftAndRightButtons = 0;

						if (ScreenManager.screenWidth < ScreenManager.screenHeight) {
							comButtonWidth = ScreenManager.screenWidth / 3;
							textTopMargin = (ScreenManager.screenWidth * 3) / 100;
							gapBetweenTextAndButton = (ScreenManager.screenWidth * 7) / 100;
							buttonHeight = (ScreenManager.screenWidth * 12) / 100;
						} else if (ScreenManager.screenWidth > ScreenManager.screenHeight) {
							comButtonWidth = ScreenManager.screenHeight / 3;
							textTopMargin = (ScreenManager.screenHeight * 3) / 100;
							gapBetweenTextAndButton = (ScreenManager.screenHeight * 7) / 100;
							buttonHeight = (ScreenManager.screenHeight * 12) / 100;
							gapBetweenLeftAndRightButtons = (ScreenManager.screenHeight * 5) / 100;
						}
						callParams.height = buttonHeight;
						cancelParams.height = buttonHeight;
						callParams.width = comButtonWidth;
						cancelParams.width = comButtonWidth;

						cancelParams.setMargins(gapBetweenLeftAndRightButtons, 0, 0, 0);
						callParams.setMargins(0, 0, 0, 0);
						textParams.setMargins(0, textTopMargin, 0, 0);

						popupLayout.addView(textView, textParams);
						buttonRow.addView(callButton, callParams);
						buttonRow.addView(cancelButton, cancelParams);
						buttonRow.setGravity(Gravity.CENTER);

						rowParams.setMargins(0, gapBetweenTextAndButton, 0, 0);
						rowParams.width = (ScreenManager.screenWidth * 4) / 5;
						popupLayout.addView(buttonRow, rowParams);

						ScreenManager.cvscreenManagerAppInterface.popupUI = null;
						ScreenManager.cvscreenManagerAppInterface.popupUI = new PopupView(
								this.ui.context, popupLayout);

					}
					else if (this.ui.itemAccessories[this.ui.selectedIndex]
							.startsWith("mx_oapp")) {
						// The item value holds two names joined by "&"; for example,
						// "first&second" passes "first" and "second" to openApplication.
						String[] appNames = this.ui.itemValues[this.ui.selectedIndex]
								.split("&");
						ScreenManagerAppInterface.vscreenPrimManager
								.openApplication(appNames[0], appNames[1]);

					} else if (this.ui.itemAccessories[this.ui.selectedIndex]
							.startsWith("usrurl")) {

						// The item value is handed unchanged to handlePlatformRequest.
						ScreenManager.cvscreenManagerAppInterface
								.handlePlatformRequest(this.ui.itemValues[this.ui.selectedIndex]);

					} else if (!ScreenManagerAppInterface.changeusrcall
							&& this.ui.itemAccessories[this.ui.selectedIndex]
									.equals("usrcall")) {
						// With changeusrcall off, "usrcall" dials straight away through
						// CallHandler, with no confirmation popup.
						try {
							CallHandler callUtil = new CallHandler(
									this.ui.context, ScreenManager.cvscreenManagerAppInterface);
							callUtil
									.makeCall(this.ui.itemValues[this.ui.selectedIndex]);
						} catch (Exception e) {
						}
					} else if (this.ui.itemAccessories[this.ui.selectedIndex]
							.startsWith("usrap*cord_")
							&& this.ui.itemAccessories[this.ui.selectedIndex]
									.indexOf("*") != -1) {
						// Map initialization runs before the settings check. When either provider
						// is off and checkForGPSSettings is still true, only the GPS dialog is
						// shown and the flag is cleared. The next tap then goes on to send the
						// location, even if the providers are still off.
						ScreenManager.cvscreenManagerAppInterface.initializeMap();
						if (isLocationDisabled() && ScreenManagerAppInterface.checkForGPSSettings) {
							ClientHelper.showGpsDialog(this.ui.context);
			                ScreenManagerAppInterface.checkForGPSSettings = false;
			            } else {
						this.ui.editMode = true;
						ScreenManager.tabberSendLocation = true;
						// The accessory splits on "_" into event names, e.g.
						// "usrap*cord_SEND_SAME" gives [usrap*cord, SEND, SAME]. Index 1 is the
						// event for a new position and index 2 the optional event for an unchanged
						// position.
						String[] accessoryParts = this.ui.itemAccessories[this.ui.selectedIndex]
								.split("_");
						String[] lastLatLong = null;
						// The last sent position is stored in the session as "lat:long". It is
						// compared as strings against the current coordinates, each concatenated
						// onto an empty string.
						String storedLatLong = (String) MClientUtils
								.getSessionData("MXCurrentLatLong");
						if (storedLatLong != null) {
							lastLatLong = storedLatLong.split(":");
						}
						// Data values are cleared and refreshed only after editMode is set to
						// true, so this refresh runs in edit mode.
						this.ui.dataValues = null;
						this.ui.updateDataValues();

						try {
							// Position unchanged since the last send: fire the optional third event instead
							if (lastLatLong != null
									&& lastLatLong[0]
											.equals("" + ScreenManager.currLat)
									&& lastLatLong[1]
											.equals("" + ScreenManager.currLong)) {
								// The repeat event is sent with a false checked state, while the
								// new-position event passes the item's own checked state.
								if (accessoryParts.length > 2 && accessoryParts[2] != null) {
									ScreenManagerAppInterface.vscreenPrimManager
											.handleUIEventNoValidation(accessoryParts[2],
													false);
								}
							} else {
								ScreenManagerAppInterface.vscreenPrimManager
										.handleUIEventNoValidation(accessoryParts[1],
												this.ui.itemChecked[this.ui.selectedIndex]);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
			            }
					} else if (this.ui.itemAccessories[this.ui.selectedIndex]
							.startsWith("usrap")
							&& this.ui.itemAccessories[this.ui.selectedIndex]
									.indexOf("*") != -1) {

						// Opens the popup named by everything after the first "*"; for example,
						// "usrap*help" opens "help".
						ScreenManager.cvscreenManagerAppInterface
								.displayPopup(this.ui.itemAccessories[this.ui.selectedIndex]
										.substring(this.ui.itemAccessories[this.ui.selectedIndex]
												.indexOf("*") + 1));
					}

					else if (this.ui.itemFlags[this.ui.selectedIndex] == true) {
						// Items flagged in itemFlags go through dispatchUIEvent, and all others
						// through handleUIEventNoValidation. Both receive the accessory string as
						// the event and the item's checked state.
						ScreenManagerAppInterface.vscreenPrimManager
								.dispatchUIEvent(this.ui.itemAccessories[this.ui.selectedIndex],
										this.ui.itemChecked[this.ui.selectedIndex]);
					} else {
						ScreenManagerAppInterface.vscreenPrimManager
								.handleUIEventNoValidation(this.ui.itemAccessories[this.ui.selectedIndex],
										this.ui.itemChecked[this.ui.selectedIndex]);
					}
				}
			}		
		} catch (Exception e) {
		}
	}
}
