/*
 * A push-button component that sizes itself from screen percentages, takes its colours and sizes
 * from the Styles table, and performs one configured action when doAction runs. The constructor
 * sets geometry, calls init to load style values and attach the touch and click listeners, then
 * sizes the button from its label or its background image. doAction first calls fireEvent, then
 * handles a url if one is set, otherwise dispatches on the sAction string, and finally exits the
 * app if exitOnAction was set. storeValues copies the current value into dataValue before most
 * screen events, so getDataValue reflects the last dispatched value. doEventAction with event 5
 * switches between the enabled and disabled looks.
 */
package com.alnemex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnemex.util.CallHandler;
import com.alnemex.util.ClientHelper;
import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.MobEISURLList;

/**
 * Implements CustomUI, so screen code can query its type, name, cached data and validation
 * results; the validation and cache methods here return null or 0.
 */
public class ButtonUI extends Button implements CustomUI {
	boolean ready;
    String telUri;
	Context context;
	private boolean eventRegistered;
	public boolean bComReq;
	byte alignType;
	public boolean cvcomReq;
	String styleName;
	private int styleIndex;
	String hint = "";
	public String sAction = null;
	/**
	 * Holds at most one element, the value copied by storeValues; it stays null until an action
	 * that calls storeValues has run.
	 */
	private String[] dataValue;
	int textColor = Color.BLACK;
	int focusTextColor = Color.BLACK;
	private int disabledTextColor = Color.BLACK;
	private int disabledTextSize;
	String deactiveImage = null;
	/**
	 * The background currently shown. It is either a style colour as six hex digits, an image key
	 * starting with "img", or "-1" for none, and it is interpreted by applyBackground.
	 */
	String currentBackground = null;
	String focusedBackground = null;
	String backgroundColor = null;
	String focusedBackgroundColor = null;
	/**
	 * Given as a percentage of screen height and converted to pixels in the constructor; 0 means
	 * no minimum height unless the image-sized branch replaces it.
	 */
	int fixedHeight = 0;
	private int textWidth = 0;
	/**
	 * Minimum width in pixels, widened when the label text needs more room than the requested
	 * percentage gives.
	 */
	int compWidth;
	Paint paint = null;
	private String nameValue;
	public String text = null;
	private String value;
	/**
	 * Three percent of the smaller screen side, used as horizontal padding when measuring label
	 * width.
	 */
	private int margin;
	public static final String key = "SCREEN_ID";
	private boolean useAltEvent;

	private boolean disabled = false;
	private String url;
	private boolean exitOnAction;
	private String savedName;

	private int textSize;
	private boolean noUrlEncode;

	View.OnTouchListener touchListener = new ButtonUITouchListener(this);

	View.OnClickListener clickListener = new ButtonClickListener(this);

	LinearLayout.LayoutParams layoutParams;

	/**
	 * widthPercentage is capped at 92 and heightPercentage of 0 means no fixed height. Any
	 * exception during setup is caught and ignored, so the button may be left partly configured.
	 */
	public ButtonUI(Context context, String altText, String value, String action, boolean useAltEvent, String url,
			boolean exitOnAction, boolean cvcomReq, boolean selfEdcEnabledFlag, boolean noUrlEncode,
			int widthPercentage, int heightPercentage, boolean isDisabled, int styleIndex, String nameValue,
			int screenContext) {
		super(context);

		try {
			this.context = context;
			this.setId(6);
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// The style index used for all style lookups comes from screenContext, while styleName
			// is built from the styleIndex argument a few lines below.
			this.styleIndex = screenContext;
			int width = widthPercentage;
			if (width > 92) {
				width = 92;
			}
			// Example: 50% on a 480 px wide screen gives 240 px, and a request of 95% is capped to
			// 92%, giving 441 px.
			this.compWidth = ((width * ScreenManager.screenWidth) / 100);

			this.fixedHeight = heightPercentage;

			// Example: 10% of an 800 px tall screen gives a minimum height of 80 px.
			if (this.fixedHeight != 0) {
				this.fixedHeight = (this.fixedHeight * ScreenManager.screenHeight) / 100;
			}
			ready = true;
			styleName = "" + styleIndex;
			text = altText;
			this.nameValue = nameValue;

			this.disabled = isDisabled;

			// The smaller side is used so padding is the same in portrait and landscape. A 480x800
			// screen gives 480*3/100 = 14 px.
			if (ScreenManager.screenWidth < ScreenManager.screenHeight) {
				this.margin = ((ScreenManager.screenWidth * 3) / 100);
			} else {
				this.margin = ((ScreenManager.screenHeight * 3) / 100);
			}
			// init must run before measuring, because it sets textSize and currentBackground,
			// which the sizing branches below depend on.
			init(altText, value, action, useAltEvent, url, exitOnAction, cvcomReq, selfEdcEnabledFlag, noUrlEncode);

			int compWidth = this.compWidth;

			// With a label, width comes from the measured text. Without one, both width and height
			// are taken from the current background image.
			if ((altText != null) && (!altText.equals(""))) {
				paint = new Paint(Paint.LINEAR_TEXT_FLAG);
				paint.setTextSize(textSize);

				paint.setTypeface(Styles.getTextStyle(styleName, this.styleIndex + ""));
				// Small screens of 320 px or less pad by two margins; larger ones pad by five
				// margins plus 2. Example: with text measuring 100 px and a margin of 14, the
				// result is 100 + 2 + 70 = 172. That is below 240, so the percentage width is
				// kept.
				if (ScreenManager.screenWidth <= 320) {
					textWidth = ((int) paint.measureText(text) + this.margin * 2);
				} else
					textWidth = ((int) paint.measureText(text) + 2 + this.margin * 5);

				if (this.compWidth < textWidth) {
					compWidth = textWidth;
				}
				this.setMinimumWidth(compWidth);

				if (this.fixedHeight != 0)
					setMinimumHeight(this.fixedHeight);
				this.compWidth = compWidth;
			} else {
				// Here the button takes exactly the drawable's size. currentBackground must name
				// an image that ImageManager can resolve, otherwise the exception ends setup.
				this.compWidth = ImageManager.getAdjImage(this.context, currentBackground).getMinimumWidth();

				this.fixedHeight = ImageManager.getAdjImage(this.context, currentBackground).getMinimumHeight();

				this.setWidth(this.compWidth);
				this.setHeight(this.fixedHeight);
			}
			// Disabling is applied after sizing, so a disabled button keeps the same dimensions as
			// an enabled one.
			if (isDisabled) {
				setEnabled(false);
			}
			applyBackground(currentBackground);
		} catch (Exception e) {

		}
	}

	/**
	 * Reuses the one-element array once it exists and records the name alongside it, before an
	 * event is handed to the screen manager.
	 */
	private void storeValues() {
		if (dataValue == null) {
			dataValue = new String[1];
		}
		dataValue[0] = value;
		this.savedName = nameValue;
	}

	public int getCompWidth() {
		return compWidth;
	}

	/**
	 * Returns the live array rather than a copy, so callers see later updates from storeValues.
	 */
	public String[] getDataValue() {
		return dataValue;
	}

	/**
	 * A null background leaves the current one unchanged. Both an unknown image key and the string
	 * "-1" clear the background resource.
	 */
	final void applyBackground(String background) {
		if (background != null) {
			if (background.startsWith("img")) {
				int id = ScreenManager.cvscreenManagerAppInterface.getResourceID(background);
				if (id != -1) {
					setBackgroundResource(id);
				} else {
					setBackgroundResource(0);
				}
			} else {
				if ((background != null) && (background.equals("-1"))) {
					setBackgroundResource(0);
				} else {
					// Non-image values are read as RRGGBB hex. Example: "FF8000" gives red 255,
					// green 128 and blue 0. Anything shorter than four characters or not valid hex
					// throws NumberFormatException to the caller.
					int[] rgb = new int[3];
					rgb[0] = Integer.parseInt(background.substring(0, 2), 16);
					rgb[1] = Integer.parseInt(background.substring(2, 4), 16);
					rgb[2] = Integer.parseInt(background.substring(4), 16);

					setBackgroundColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
				}
			}
		}
	}

	/**
	 * Reapplies the colour, size, label and typeface from fields already loaded by init. A null
	 * name skips everything, and exceptions are ignored.
	 */
	public void applyStyle(String styleName) {
		if (styleName != null) {
			try {
				setTextColor(textColor);
				setTextSize(textSize);
				if (text != null) {
					setText(text);
				}
				setTypeface(Styles.getTextStyle(styleName, styleIndex + ""));
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Branch order matters: a non-null url always wins over sAction, and exitOnAction is checked
	 * after whichever branch ran.
	 */
	public void doAction() {
		 // Hides the soft keyboard, then notifies any registered event listener with event 0
		 // before the action itself runs.
		 InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		fireEvent(0);

		// The url field is reassigned below, so a later call starts from the already modified
		// string.
		if (url != null) {
			// Three cases follow. Relative urls, or any url when noUrlEncode is set, go to the
			// inner checks. Absolute http urls get only the merchant parameters appended.
			if ((url.indexOf("http") == -1) || (noUrlEncode)) {
				// Example: "pay.mu?a=1,b=2" becomes "pay.mu?a=1%26b=2%26mxmi=<id>%26mxsmi=<id>".
				// Separators are sent already percent-encoded as %26.
				if ((!noUrlEncode) && (url.indexOf("update.mu") == -1)) {
					// commas in the url are sent as encoded '&'
					if (url.indexOf(",") != -1) {
						StringBuffer buff = new StringBuffer();
						for (int i = 0; i < url.length(); i++) {
							char ch = url.charAt(i);
							if (ch == ',') {
								buff.append("%26");
							} else {
								buff.append(url.charAt(i));
							}
						}
						url = buff.toString();
					}
					// A "?" already present means parameters exist, so the merchant ids are joined
					// with an encoded ampersand instead of starting a query.
					if (url.indexOf("?") != -1) {
						url = url + "%26mxmi=" + ScreenManagerAppInterface.vscreenPrimManager.pmerchantId + "%26mxsmi="
								+ ScreenManagerAppInterface.cvSecMerchantID;
					} else {
						url = url + "?mxmi=" + ScreenManagerAppInterface.vscreenPrimManager.pmerchantId + "%26mxsmi="
								+ ScreenManagerAppInterface.cvSecMerchantID;
					}
				} else if (url.equals("update.mu")) {
					// Only the exact string "update.mu" is rewritten into a server path from the
					// client app id, version and secondary merchant id. Other urls containing it,
					// or any url with noUrlEncode set, pass through unchanged.
					url = MobEISURLList.getURL(0, "/ota/" + ScreenManagerAppInterface.cvclientAppId + "-"
							+ ScreenManagerAppInterface.cvclientAppVersion + ScreenManagerAppInterface.cvSecMerchantID + "/" + url);
				}
			} else if (url.indexOf("?") != -1) {
				// Absolute urls keep their commas; only the merchant parameters are added.
				url = url + "%26mxmi=" + ScreenManagerAppInterface.vscreenPrimManager.pmerchantId + "%26mxsmi="
						+ ScreenManagerAppInterface.cvSecMerchantID;
			} else {
				url = url + "?mxmi=" + ScreenManagerAppInterface.vscreenPrimManager.pmerchantId + "%26mxsmi="
						+ ScreenManagerAppInterface.cvSecMerchantID;
			}

			// The platform interface receives the final string; nothing in this class navigates
			// for a url itself.
			ScreenManager.cvscreenManagerAppInterface.handlePlatformRequest(url);
		} else if (sAction != null) {
			// "ATMNAND" saves the scroll position but does not end the chain. It then falls
			// through to the generic screen event at the bottom.
			if (sAction.equals("ATMNAND")) {
				ScreenManagerAppInterface.vscreenPrimManager.setScrollPosition();
			}
			// Negative codes are built-in actions. "-1" exits, "-103" closes the popup, "-101"
			// goes to the screen recorded as previous for the current id, and "-105" does nothing.
			if (sAction.equals("-1")) {
				ScreenManager.cvscreenManagerAppInterface.exitApp();
			} else if (sAction.equals("-103")) {
				ScreenManager.cvscreenManagerAppInterface.deletePopup();
			} else if (sAction.equals("-101")) {
				ScreenManagerAppInterface.vscreenPrimManager
						.handleUIEventNoValidation("" + MClientUtils.getPrevScreen(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId + ""), false);
			} else if (sAction.equals("-105")) {
				// stays on the current screen
			} else if ((!ScreenManagerAppInterface.changeusrcall) && (sAction.startsWith("usrcall*"))) {
				// The number is everything after the first separator. Example: "usrcall_12345"
				// gives "12345". These direct-call forms apply only while changeusrcall is false.
				// The plain "usrcall" form dials the button's value instead.
				int pos = sAction.indexOf("*");
				String telNum = sAction.trim().substring(pos + 1);
				if (telNum != null) {
					CallHandler callHandler = new CallHandler(context, ScreenManager.cvscreenManagerAppInterface);
					callHandler.makeCall(telNum);
				}
			} else if ((!ScreenManagerAppInterface.changeusrcall) && (sAction.startsWith("usrcall_"))) {
				int pos = sAction.indexOf("_");
				String telNum = sAction.trim().substring(pos + 1);
				if (telNum != null) {
					CallHandler callHandler = new CallHandler(context, ScreenManager.cvscreenManagerAppInterface);
					callHandler.makeCall(telNum);
				}
			} else if ((!ScreenManagerAppInterface.changeusrcall) && (sAction.equals("usrcall"))) {
				try {
					CallHandler callHandler = new CallHandler(context, ScreenManager.cvscreenManagerAppInterface);
					callHandler.makeCall(value);
				} catch (Exception e) {

				}
			} else if (sAction.startsWith("usralertcall")) {
				// Builds a confirmation popup that shows value and offers Call and Cancel.
				// PopupCallListener receives a "tel:" uri made from value.
				String callUri = "tel:" + value;
				LinearLayout.LayoutParams callParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				LinearLayout listLayout = new LinearLayout(context);
				LinearLayout buttonRow = new LinearLayout(context);
				listLayout.setOrientation(LinearLayout.VERTICAL);
				buttonRow.setOrientation(LinearLayout.HORIZONTAL);
				TextView msg = new TextView(context);
				msg.setTypeface(Typeface.DEFAULT_BOLD);
				msg.setTextSize(Styles.LARGE_FONT);
				Button call = new Button(context);
				Button cancel = new Button(context);
				msg.setText(value);
				msg.setGravity(Gravity.CENTER);
				// Label lookup falls back to "Call" when the message is missing, is "Problem in
				// message", or comes back as its own key. The Cancel label follows the same rule.
				if ((ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName) == null)
						|| (ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName).equals("Problem in message")))
					call.setText("Call");
				else if (ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName)
						.equals(ClientHelper.userCallName)) {
					call.setText("Call");
				} else {
					call.setText(ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName));
				}
				if ((ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName) == null)
						|| (ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName).equals("Problem in message")))
					cancel.setText("Cancel");
				else if (ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName)
						.equals(ClientHelper.userCancelName)) {
					cancel.setText("Cancel");
				} else {
					cancel.setText(ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName));
				}

				ScreenManager.cvscreenManagerAppInterface.popupUI = null;

				cancel.setOnClickListener(new DeletePopupClickListener(this));

				call.setOnClickListener(new PopupCallListener(this, callUri));

				int button_width = 0;
				int button_height = 0;
				int button_margin = 0;
				int message_top_margin = 0;
				int message_bottom_margin = 0;
				int cancel_margin = 0;

				// Sizes come from the shorter screen side. On 480x800 portrait, buttons are 160x57
				// with a 14 px top margin and 33 px above the row. In landscape, Cancel also gets
				// a 5% left margin. On a square screen every size stays 0.
				if (ScreenManager.screenWidth < ScreenManager.screenHeight) {
					button_width = ScreenManager.screenWidth / 3;
					message_top_margin = (ScreenManager.screenWidth * 3) / 100;
					message_bottom_margin = (ScreenManager.screenWidth * 7) / 100;
					button_height = (ScreenManager.screenWidth * 12) / 100;
					button_margin = 0;
				} else if (ScreenManager.screenWidth > ScreenManager.screenHeight) {
					button_width = ScreenManager.screenHeight / 3;
					message_top_margin = (ScreenManager.screenHeight * 3) / 100;
					message_bottom_margin = (ScreenManager.screenHeight * 7) / 100;
					button_height = (ScreenManager.screenHeight * 12) / 100;
					button_margin = (ScreenManager.screenHeight * 5) / 100;
				}
				callParams.height = button_height;
				cancelParams.height = button_height;
				callParams.width = button_width;
				cancelParams.width = button_width;
				cancelParams.setMargins(button_margin, 0, 0, 0);
				callParams.setMargins(cancel_margin, 0, 0, 0);
				messageLayoutParams.setMargins(0, message_top_margin, 0, 0);
				listLayout.addView(msg, messageLayoutParams);
				// For right-to-left layouts the button order is reversed and the labels are
				// right-aligned.
				if (!ScreenManager.isRightAlign) {
					buttonRow.addView(call, callParams);
					buttonRow.addView(cancel, cancelParams);
					call.setGravity(Gravity.CENTER);
					cancel.setGravity(Gravity.CENTER);
				} else {
					buttonRow.addView(cancel, cancelParams);
					buttonRow.addView(call, callParams);
					cancel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					call.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				}
				buttonRow.setGravity(Gravity.CENTER);
				childLayoutParams.setMargins(0, message_bottom_margin, 0, 0);
				childLayoutParams.width = (ScreenManager.screenWidth * 4) / 5;
				listLayout.addView(buttonRow, childLayoutParams);

				ScreenManager.cvscreenManagerAppInterface.popupUI = null;
				// Assigning popupUI is how the popup is handed to the screen manager; the row is
				// limited to four fifths of the screen width.
				ScreenManager.cvscreenManagerAppInterface.popupUI = new PopupView(context, listLayout);
			} else if ((ScreenManagerAppInterface.changeusrcall)
					&& ((sAction.startsWith("usralertcall")) || (sAction.startsWith("usrcall_"))
							|| (sAction.startsWith("usrcall*")) || (sAction.startsWith("usrcall")))) {
				// With changeusrcall set, calls always go through a confirmation popup. telUri is
				// stored on the instance, and CallListener is built from this instance.
				String telNumToDisplay = null;
				telUri = "";
				if (sAction.startsWith("usrcall_")) {
					int pos = sAction.indexOf("_");
					String telNum = sAction.trim().substring(pos + 1);
					if (telNum != null) {
						telUri = "tel:" + telNum;
						telNumToDisplay = telNum;
					} else
						telNumToDisplay = null;
				} else if (sAction.startsWith("usrcall*")) {
					int pos = sAction.indexOf("*");
					String telNum = sAction.trim().substring(pos + 1);
					if (telNum != null) {
						telUri = "tel:" + telNum;
						telNumToDisplay = telNum;
					} else
						telNumToDisplay = null;
				} else {
					telUri = "tel:" + value;
				}

				LinearLayout.LayoutParams callParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams msgLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				LinearLayout.LayoutParams childLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				LinearLayout listLayout = new LinearLayout(context);
				LinearLayout buttonRow = new LinearLayout(context);
				listLayout.setOrientation(LinearLayout.VERTICAL);
				buttonRow.setOrientation(LinearLayout.HORIZONTAL);
				TextView msg = new TextView(context);
				msg.setTypeface(Typeface.DEFAULT_BOLD);
				msg.setTextSize(Styles.LARGE_FONT);
				Button callButton = new Button(context);
				Button cancelButton = new Button(context);
				// The message prefers value. If value is empty it shows the number parsed from
				// sAction, and otherwise it is left blank.
				if ((value == null) || (value.length() == 0)) {
					if ((telNumToDisplay == null) || (telNumToDisplay.length() == 0)) {
					} else {
						msg.setText(telNumToDisplay);
					}
				} else {
					msg.setText(value);
				}
				msg.setGravity(Gravity.CENTER);
				if ((ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName) == null)
						|| (ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName).equals("Problem in message")))
					callButton.setText("Call");
				else if (ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName)
						.equals(ClientHelper.userCallName)) {
					callButton.setText("Call");
				} else {
					callButton.setText(ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCallName));
				}
				if ((ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName) == null)
						|| (ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName).equals("Problem in message")))
					cancelButton.setText("Cancel");
				else if (ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName)
						.equals(ClientHelper.userCancelName)) {
					cancelButton.setText("Cancel");
				} else {
					cancelButton.setText(ScreenManager.cvscreenManagerAppInterface.getMessage(ClientHelper.userCancelName));
				}

				ScreenManager.cvscreenManagerAppInterface.popupUI = null;

				cancelButton.setOnClickListener(new DeletePopupListener(this));

				callButton.setOnClickListener(new CallListener(this));

				int btnWidth = 0;
				int messageTopMargin = 0;
				int btnHeight = 0;
				int messageToCancelMargin = 0;
				int btnLeftMargin = 0;

				if (ScreenManager.screenWidth < ScreenManager.screenHeight) {
					btnWidth = (ScreenManager.screenWidth / 3);
					messageTopMargin = (ScreenManager.screenWidth * 3) / 100;
					messageToCancelMargin = (ScreenManager.screenWidth * 7) / 100;
					btnHeight = (ScreenManager.screenWidth * 12) / 100;
					btnLeftMargin = 0;
				} else if (ScreenManager.screenWidth > ScreenManager.screenHeight) {
					btnWidth = (ScreenManager.screenHeight / 3);
					messageTopMargin = (ScreenManager.screenHeight * 3) / 100;
					messageToCancelMargin = (ScreenManager.screenHeight * 7) / 100;
					btnHeight = (ScreenManager.screenHeight * 12) / 100;
					btnLeftMargin = (ScreenManager.screenHeight * 5) / 100;
				}
				callParams.height = btnHeight;
				cancelParams.height = btnHeight;
				callParams.width = btnWidth;
				cancelParams.width = btnWidth;
				cancelParams.setMargins(btnLeftMargin, 0, 0, 0);
				callParams.setMargins(0, 0, 0, 0);
				msgLayoutParam.setMargins(0, messageTopMargin, 0, 0);
				listLayout.addView(msg, msgLayoutParam);
				if (!ScreenManager.isRightAlign) {
					buttonRow.addView(callButton, callParams);
					buttonRow.addView(cancelButton, cancelParams);
					callButton.setGravity(Gravity.CENTER);
					cancelButton.setGravity(Gravity.CENTER);
				} else {
					buttonRow.addView(cancelButton, cancelParams);
					buttonRow.addView(callButton, callParams);
					cancelButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					callButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				}
				buttonRow.setGravity(Gravity.CENTER);
				childLayoutParam.setMargins(0, messageToCancelMargin, 0, 0);
				childLayoutParam.width = (ScreenManager.screenWidth * 4) / 5;
				listLayout.addView(buttonRow, childLayoutParam);

				ScreenManager.cvscreenManagerAppInterface.popupUI = null;
				ScreenManager.cvscreenManagerAppInterface.popupUI = new PopupView(context, listLayout);
			} else if (sAction.startsWith("MXSMS")) {
				// Format "MXSMS_<bodyKey>_<phoneKey>": both keys are looked up in session data,
				// and missing entries become empty strings. With fewer than three parts nothing
				// happens.
				String[] extras = sAction.split("_");
				if (extras.length > 2) {
					String phoneNo = (String) MClientUtils.getSessionData(extras[2]);
					if (phoneNo == null) {
						phoneNo = "";
					}
					String smsMsg = (String) MClientUtils.getSessionData(extras[1]);
					if (smsMsg == null) {
						smsMsg = "";
					}

					// The context must be an Activity, because the SMS composer is started from
					// it.
					Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
					smsIntent.setData(Uri.parse("smsto:" + phoneNo));
					smsIntent.putExtra("sms_body", smsMsg);
					((Activity) context).startActivity(smsIntent);
				}
			} else if (sAction.startsWith("MXEMAIL")) {
				// Format "MXEMAIL_<subjectKey>_<bodyKey>_<toKey>". Each key is optional from the
				// right, and any absent or null part becomes an empty string.
				String[] parts = sAction.split("_");

				String emailTo = "";
				if (parts.length > 3) {
					emailTo = (String) MClientUtils.getSessionData(parts[3]);
					if (emailTo == null) {
						emailTo = "";
					}
				}
				String emailSubject = "";
				if (parts.length > 1) {
					emailSubject = (String) MClientUtils.getSessionData(parts[1]);
					if (emailSubject == null) {
						emailSubject = "";
					}
				}
				String emailMsg = "";
				if (parts.length > 2) {
					emailMsg = (String) MClientUtils.getSessionData(parts[2]);
					if (emailMsg == null) {
						emailMsg = "";
					}
				}

				// The session values are concatenated into the mailto uri as they are, and the
				// com-click flag is cleared before the mail app opens.
				String uriStr = "mailto:" + emailTo + "?subject="
						+ emailSubject + "&body=" + emailMsg;
				ScreenManagerAppInterface.isComClicked = false;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
				((Activity) context).startActivity(intent);
			} else if (sAction.startsWith("USRAPOP")) {
				// Format "USRAPOP_<name>". Without an underscore, parts[1] throws
				// ArrayIndexOutOfBoundsException, which is not caught here.
				String[] parts = sAction.split("_");
				ScreenManager.cvscreenManagerAppInterface.createFrameLayout(parts[1]);
			} else if (sAction.startsWith("usrap") && (sAction.indexOf("*") != -1)) {
				// The popup name is everything after the first '*'. Example: "usrap*help" shows
				// the popup "help".
				int pos = sAction.indexOf("*");
				String popUpName = sAction.substring(pos + 1);
				ScreenManager.cvscreenManagerAppInterface.displayPopup(popUpName);
			} else if (sAction.startsWith("sv") && (sAction.indexOf("*") != -1)) {
				String[] idList = null;
				int pos = sAction.indexOf("*");
				String fieldName = sAction.substring(pos + 1);
				try {
					if ((idList != null) && (idList[0] != null) && (idList[0].length() > 0)) {
						MClientUtils.setLocalIndexData(fieldName, idList[0]);
						if (fieldName.equals("pn")) {
							ScreenManagerAppInterface.cvappCurrPhoneNum = idList[0];
						}
						ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation("10", false);
					}
				} catch (Exception e) {
				}
			} else if (sAction.startsWith("bcrq_")) {
				// The id after the prefix is run on every click.
				if (sAction.indexOf("bcrq_") != -1) {
					// Example: "bcrq_25" stores the value and then raises screen event "25".
					storeValues();
					ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(sAction.substring(sAction.indexOf("bcrq_") + 5), cvcomReq);
				}
			} else if (sAction.startsWith("mx_cond")) {
				String actionName;
				try {
					// Format "mx_cond_<key>_<ifFound>_<ifMissing>". Example: "mx_cond_k_A_B"
					// raises A when stored data for "k" exists and B otherwise. Too few parts
					// throw inside the try, so no event is raised.
					String[] parts = sAction.split("_");

					Object entry = MClientUtils.getDataFromRMSLike(parts[2]);
					if (entry != null) {

						actionName = parts[3]; // if the condition is true
					} else {

						actionName = parts[4]; // if the condition is false
					}
					storeValues();
					ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(actionName, cvcomReq);
				} catch (Exception e) {
				}
			} else if (sAction.startsWith("lang_")) {
				// Format "lang_<language>_<nextEvent>". Missing parts throw inside the try, so no
				// event is raised.
				String[] parts = sAction.split("_");
				if (parts != null) {
					try {
						// Comparing the alignment before and after the language switch tells later
						// screens whether layouts must be mirrored.
						boolean currentIsRightAlignment = ScreenManager.isRightAlign;
						ScreenManagerAppInterface.setLanguage(parts[1]);
						if (currentIsRightAlignment == ScreenManager.isRightAlign) {
							ScreenManagerAppInterface.isLanguageAlignmentChanged = false;
						} else {
							ScreenManagerAppInterface.isLanguageAlignmentChanged = true;
						}
						ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(parts[2], cvcomReq);
					} catch (Exception e) {
					}
				}
			} else if (sAction.startsWith("mx_sesn_")) {
				// Format "mx_sesn_<event>_<key>_<value>". Session data is set before the event so
				// the target screen can read it. Fewer than five parts throw, uncaught.
				String[] parts = sAction.split("_");
				String actionName = parts[2];
				MClientUtils.setSessionData(parts[3], parts[4]);
				ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(actionName, cvcomReq);

			} else if (useAltEvent) {
				// useAltEvent selects dispatchUIEvent; otherwise the same action string goes
				// through handleUIEventNoValidation.
				storeValues();
				ScreenManagerAppInterface.vscreenPrimManager.dispatchUIEvent(sAction, cvcomReq);
			} else {
				storeValues();
				ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(sAction, cvcomReq);
			}

		}
		// Runs after every branch, including url requests, so the requested action is issued
		// before the app exits.
		if (exitOnAction) {
			ScreenManager.cvscreenManagerAppInterface.exitApp();
		}
	}

	/**
	 * Only event 5 is handled. valueArr[0] "0" disables and "1" enables, and other states are
	 * ignored. A null or empty array throws.
	 */
	public void doEventAction(int eventId, String[] valueArr) {
		switch (eventId) {
		case 5:
			String state = valueArr[0];

			// Disabling shows deactiveImage. If the style gave "-1", applyBackground clears the
			// background instead.
			if (state.equals("0")) {
				disabled = true;
				setEnabled(false);
				currentBackground = deactiveImage;

				setTextColor(disabledTextColor);
				setTextSize(disabledTextSize);

				applyBackground(currentBackground);
			} else if (state.equals("1")) {
				disabled = false;
				setEnabled(true);
				currentBackground = backgroundColor;
				applyBackground(currentBackground);
				setTextColor(textColor);
				setTextSize(textSize);

			}
			break;
		}
	}

	public void doEventAction(int eventId, byte[] valueArr) {
	}

	/**
	 * Does nothing until setEventRegistered has been called. A null value is sent as a null array
	 * rather than an empty one.
	 */
	public void fireEvent(int eventId) {
		if (eventRegistered) {
			String[] valueArr = null;
			if (value != null) {
				valueArr = new String[1];
				valueArr[0] = value;
			}
			ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(nameValue, eventId, valueArr, false);
		}
	}

	public int getAlignType() {
		return alignType;
	}

	public int getCacheStatus() {
		return 0;
	}

	public int getComponentType() {
		return CustomUI.BUTTON_UI;
	}

	public String getNameValue() {
		return nameValue;
	}

	public String getPCacheCursor() {
		return null;
	}

	public String getSendLength() {
		return null;
	}

	/**
	 * Reads every style attribute using styleName and styleIndex, so both must be set before this
	 * call; the constructor sets them first.
	 */
	public void init(String altText, String value, String action, boolean useAltEvent, String url,
			boolean exitOnAction, boolean cvcomReq, boolean selfEdcEnabledFlag, boolean noUrlEncode) {
		try {
			this.setSingleLine();
			this.setGravity(Gravity.CENTER);
			this.setGravity(Gravity.CENTER);
			this.url = url;
			this.exitOnAction = exitOnAction;
			this.cvcomReq = cvcomReq;
			this.noUrlEncode = noUrlEncode;

			this.useAltEvent = useAltEvent;
			this.value = value;

			// A null action keeps any sAction already present rather than clearing it.
			if (action != null) {
				this.sAction = action;
			}
			setOnClickListener(clickListener);
			setOnTouchListener(touchListener);
			if (styleName == null) {
				styleName = "0";
			}
			textColor = Styles.getTextColor(styleName, styleIndex + "");
			backgroundColor = Styles.getBackgroundColor(styleName, styleIndex + "");
			focusedBackgroundColor = Styles.getFocusedBackgroundColor(styleName, styleIndex + "");
			deactiveImage = Styles.getButtonDeactiveImage(styleName, styleIndex + "");
			// A disabled button starts on its deactive image only when a real image key exists;
			// otherwise it uses the normal background colour.
			if ((disabled) && (deactiveImage != null) && (!deactiveImage.equals("-1"))) {
				currentBackground = deactiveImage;
			} else {
				currentBackground = backgroundColor;
			}

			// A missing or "-1" focused colour falls back to the normal background, so
			// focusedBackground is set whenever a background colour is.
			if ((focusedBackgroundColor == null) || (focusedBackgroundColor.equals("-1"))) {
				focusedBackground = backgroundColor;
			} else
				focusedBackground = focusedBackgroundColor;
			focusTextColor = Styles.getFocusTextColor(styleName, styleIndex + "");
			textSize = Styles.getTextSize(styleName, styleIndex + "");

			disabledTextColor = Styles.getDisableTextColor(styleName, styleIndex + "");
			disabledTextSize = Styles.getDisableTextSize(styleName, styleIndex + "");

			// Runs last because it uses textColor and textSize loaded just above.
			applyStyle(styleName);
		} catch (Exception e) {

		}
	}

	public void setEventRegistered() {
		eventRegistered = true;
	}

	public String validateComponent() {
		return null;
	}

	public String validateComponent(int mode) {
		return null;
	}

	public String validateDataOnly() {
		return null;
	}
}
