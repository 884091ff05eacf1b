/*
 * Resolves display attributes for UI components from style records kept in the shared static
 * styleHash, keyed by style id. Nearly every getter takes a parent and a child style id and reads
 * one key, chosen by a fixed position in elements, from the child record. It reads the parent
 * record only when the child gives no value. The text found is converted to an int, an Android
 * color, a Typeface, a pixel size scaled by ScreenManager's screen width or height, a point size
 * adjusted for tablet or density, or a string with "-1" as the not-set marker. Most getters catch
 * every exception and return their default, so a missing record, a missing key or a malformed
 * number yields that default rather than an error.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.alnemex.parser.Property;
import com.alnemex.util.MClientUtils;

import java.util.Hashtable;

/**
 * All lookups except the two border-padding getters at the end are static and share styleHash, so
 * each result depends on the style records in the table at call time.
 */
public class Styles {
	/**
	 * Fixed colors used by the index-style color keys; COLOR_BLACK is also the fallback whenever a
	 * color key is unset, "--" or fails to parse.
	 */
	public static final int COLOR_BLACK = Color.BLACK;
	public static final int COLOR_BLUE = Color.BLUE;
	public static final int COLOR_RED = Color.RED;
	public static final int COLOR_WHITE = Color.WHITE;

	/**
	 * Style keys addressed by position: every getter reads elements[n], so the order of this array
	 * is part of the contract. Inserting or removing an entry shifts every later index and makes
	 * getters read a different key. The highest index read, 85, is the last entry, "lbsz".
	 */
	public static String elements[] = { "bgs", "bga", "fbg", "sbt", "sbbg", "sbsc",
			"imc", "bgbc", "bgbw", "thc", "tac", "tuc", "tcc", "tbc", "tblc",
			"tsel", "thlc", "txc", "ftxc", "txfz", "txfs", "txal", "lbc",
			"lbfz", "lbfs", "lbr", "rbr", "tbr", "bbr", "gcsh", "gcsv", "fgef",
			"flef", "efs", "tcs", "scs", "bgai", "sbg", "ix", "iy", "grhp",
			"grvp", "tlsc", "w", "h", "x", "y", "ilsa", "bgsd", "tch", "lbs",
			"txsz", "cst", "azl", "ipsef", "txch", "dtxfz", "dtxc", "dtxch",
			"ftxhc", "dbg", "lbga", "dtxfzu", "tvali", "cvali", "grps", "itb",
			"grs", "lbal", "lbch", "imgw", "ga", "cca", "gcw", "lnbg", "rnbg",
			"igt", "lbw", "ggs", "cw", "ing", "bt", "islt", "lit", "irat",
			"lbsz" };

	/**
	 * Point offsets added by adjustFontSize. On a phone, low density subtracts 4, medium subtracts
	 * 2 and high adds 0; a tablet adds TABLET_FONT_ADJUST instead. These are public and non-final,
	 * so reassigning one changes every size returned afterwards.
	 */
	public static int LOWDENSITY_FONT_ADJUST = -4;
	public static int HIGHDENSITY_FONT_ADJUST = 0;
	public static int MEDIUMDENSITY_FONT_ADJUST = -2;
	public static int TABLET_FONT_ADJUST = 3;

	Property parserStyle = null;
	Context context;
	/**
	 * Shared map from style id to Property record, which this class only reads. Each value is cast
	 * to Property, so a value of another type raises ClassCastException, and the catching getters
	 * turn that into their default. Hashtable rejects null keys, so a null ChildStyleId makes the
	 * first get throw. The catching getters then return their default without reading the parent
	 * style.
	 */
	public static Hashtable styleHash = new Hashtable();

	/**
	 * Base text sizes in points before adjustFontSize. Index-style size keys map 0, 1 and 2 to the
	 * first three, and LARGE_FONT (16) is the default when no size is found.
	 */
	public static int SMALL_FONT = 10;
	public static int MEDIUM_FONT = 12;
	public static int LARGE_FONT = 16;
	public static int EXTRA_LARGE_FONT = 18;

	/**
	 * Only stores the Context; the static getters need no instance.
	 */
	public Styles(Context context) {
		try {
			this.context = context;
		} catch (Exception e) {
			;
		}
	}

	/**
	 * Parses elements[71] ("ga") as an int, child before parent. Returns -1 when neither style
	 * sets it. A missing parent record or non-numeric text also ends in the catch with -1: "2"
	 * gives 2, "x" gives -1.
	 */
	public static int GetComponentAlignment(String parentStyleId,
			String ChildStyleId) {
		int textAlignment = -1;
		String textAlignStr = null;
		try {
			// Child first: the parent record is read only when this leaves the string null, so a
			// child value overrides the parent's. A child id absent from styleHash just skips this
			// step.
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				textAlignStr = parserStyle.getValue(elements[71]);
			}
			if (textAlignStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textAlignStr = parserStyle.getValue(elements[71]);
			}
			if (textAlignStr != null) {
				textAlignment = Integer.parseInt(textAlignStr);
			}
		} catch (Exception e) {
			;
		}
		return textAlignment;
	}

	/**
	 * Same child-then-parent lookup as GetComponentAlignment but on elements[64]; the default when
	 * nothing is found or parsing fails is 1 rather than -1.
	 */
	public static int GetComponentVerticalAlignment(String parentStyleId,
			String ChildStyleId) {
		int textVerticalAlignment = 1;
		String textAlignStr = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				textAlignStr = parserStyle.getValue(elements[64]);
			}
			if (textAlignStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textAlignStr = parserStyle.getValue(elements[64]);
			}
			if (textAlignStr != null) {
				textVerticalAlignment = Integer.parseInt(textAlignStr);
			}
		} catch (Exception e) {
			;
		}
		return textVerticalAlignment;
	}

	/**
	 * Returns the elements[68] value minus one, so a stored 1-based alignment becomes 0-based: "1"
	 * gives 0 and "3" gives 2. With no value, or on a failure before the subtraction, the result
	 * is 2.
	 */
	public static int GetLabelAlignment(String parentStyleId,
			String ChildStyleId) {
		int nLabelAlignment = 2;
		String labelAlignMent = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				labelAlignMent = parserStyle.getValue(elements[68]);
			}
			if (labelAlignMent == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				labelAlignMent = parserStyle.getValue(elements[68]);
			}
			if (labelAlignMent != null) {
				nLabelAlignment = Integer.parseInt(labelAlignMent) - 1;
			} else
				nLabelAlignment = 2;

		} catch (Exception e) {
			;
		}
		return nLabelAlignment;
	}

	/**
	 * Vertical text alignment from elements[63], parsed as an int. It defaults to 1 like
	 * GetComponentVerticalAlignment, which reads the separate key elements[64].
	 */
	public static int GetTextVerticalAlignment(String parentStyleId,
			String ChildStyleId) {
		int textVerticalAlignment = 1;
		String textAlignStr = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				textAlignStr = parserStyle.getValue(elements[63]);
			}
			if (textAlignStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textAlignStr = parserStyle.getValue(elements[63]);
			}
			if (textAlignStr != null) {
				textVerticalAlignment = Integer.parseInt(textAlignStr);
			}
		} catch (Exception e) {
			;
		}
		return textVerticalAlignment;
	}

	/**
	 * Applies the device offset to a point size using two flags set outside this class.
	 * MClientUtils.isdeviceTablet takes priority over density; for phones,
	 * ScreenManagerAppInterface.deviceDensity is compared with the DisplayMetrics constants.
	 * Example: 16 gives 19 on a tablet, 12 on a low-density phone and 14 on a medium-density
	 * phone. Any density other than low, medium or high returns the size unchanged.
	 */
	private static int adjustFontSize(int size) {
		// tablet
		if (MClientUtils.isdeviceTablet) {
			size = size + TABLET_FONT_ADJUST;
		} else {
			if (ScreenManagerAppInterface.deviceDensity == DisplayMetrics.DENSITY_LOW)
				size = size + LOWDENSITY_FONT_ADJUST;
			else if (ScreenManagerAppInterface.deviceDensity == DisplayMetrics.DENSITY_MEDIUM)
				size = size + MEDIUMDENSITY_FONT_ADJUST;
			else if (ScreenManagerAppInterface.deviceDensity == DisplayMetrics.DENSITY_HIGH)
				size = size + HIGHDENSITY_FONT_ADJUST;
		}
		return size;
	}

	/**
	 * Combines two keys. When elements[31] is present it wins and is returned plus one; otherwise
	 * the parsed elements[54] value is returned. Example: elements[31] = "0" gives 1 even if
	 * elements[54] = "4"; without elements[31] the result is 4. Both keys use child-then-parent
	 * order.
	 */
	public static int getAnimationId(String parentStyleId, String ChildStyleId) {

		// animationId stays 0 whenever an exception occurs, including one in the second lookup
		// after defaultAnimationId was already parsed.
		int animationId = 0;
		int defaultAnimationId = 0;
		String animationIdStr = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				animationIdStr = parserStyle.getValue(elements[54]);
			}
			if (animationIdStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				animationIdStr = parserStyle.getValue(elements[54]);
			}
			if (animationIdStr != null) {
				defaultAnimationId = Integer.parseInt(animationIdStr);
			}

			// Reset so the second lookup starts from null. Without it, a child id missing from
			// styleHash would leave the elements[54] string in place, and that string would be
			// parsed and incremented as if it were elements[31].
			animationIdStr = null;
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				animationIdStr = parserStyle.getValue(elements[31]);
			}
			if (animationIdStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				animationIdStr = parserStyle.getValue(elements[31]);
			}
			if (animationIdStr != null) {
				animationId = Integer.parseInt(animationIdStr) + 1;
			} else {
				animationId = defaultAnimationId;
			}

		}

		catch (Exception exp) {
			;
		}

		return animationId;
	}

	/**
	 * Returns the raw elements[47] string, child before parent. Returns null when neither style
	 * has it or a lookup throws.
	 */
	public static String getArrow(String parentStyleId, String ChildStyleId) {
		String arrow = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				arrow = parserStyle.getValue(elements[47]);
			}

			if (arrow == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				arrow = parserStyle.getValue(elements[47]);
			}
		} catch (Exception e) {
			;
		}
		return arrow;
	}

	/**
	 * Returns the raw elements[1] string. Unlike most getters it checks that the parent exists
	 * before reading it, so a missing parent yields null without going through the catch.
	 */
	public static String getBackgroundColor(String parentStyleId,
			String ChildStyleId) {
		String bgColor = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				bgColor = parserStyle.getValue(elements[1]);
			}

			if (bgColor == null && styleHash.get(parentStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				bgColor = parserStyle.getValue(elements[1]);
			}

		} catch (Exception e) {
			;
		}

		return bgColor;

	}

	/**
	 * Raw elements[7] string, child then parent. Null when neither has it or when the parent must
	 * be read but its id is not in styleHash.
	 */
	public static String getBorderColor(String parentStyleId,
			String ChildStyleId) {
		String bordercolor = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				bordercolor = parserStyle.getValue(elements[7]);
			}

			if (bordercolor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				bordercolor = parserStyle.getValue(elements[7]);

			}
		} catch (Exception e) {
			;
		}

		return bordercolor;

	}

	/**
	 * Parses elements[8] as an int. The default width of 1 is kept when no style sets the key or
	 * the text is not an integer, for example "2.5".
	 */
	public static int getBorderWidth(String parentStyleId, String ChildStyleId) {
		int borderwidth = 1;
		String borderwidthstring = null;

		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				borderwidthstring = parserStyle.getValue(elements[8]);
			}

			if (borderwidthstring == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);

				borderwidthstring = parserStyle.getValue(elements[8]);
			}
			if (borderwidthstring != null) {
				borderwidth = Integer.parseInt(borderwidthstring);
			}
		} catch (Exception e) {
			;
		}
		return borderwidth;

	}

	/**
	 * Returns elements[48], substituting "-1" when neither style sets it. If the child lacks the
	 * key and the parent id is not in styleHash, the catch leaves the value null instead of "-1".
	 */
	public static String getButtonDeactiveImage(String parentStyleId,
			String ChildStyleId) {
		String buttonDeactiveImage = null;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				buttonDeactiveImage = parserStyle.getValue(elements[48]);
			}

			if (buttonDeactiveImage == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);

				buttonDeactiveImage = parserStyle.getValue(elements[48]);
			}

			if (buttonDeactiveImage == null)
				buttonDeactiveImage = "-1";
		} catch (Exception e) {
			;
		}
		return buttonDeactiveImage;

	}

	/**
	 * Returns elements[72], turning both an unset value and the "--" placeholder into "-1". The
	 * catch also sets "-1", so this getter never returns null.
	 */
	public static String getCheckBoxAlignment(String parentStyleId,
			String ChildStyleId) {
		String checkBoxAlignMent = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				checkBoxAlignMent = parserStyle.getValue(elements[72]);
			}

			if (checkBoxAlignMent == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				checkBoxAlignMent = parserStyle.getValue(elements[72]);
			}

			if (checkBoxAlignMent == null
					|| checkBoxAlignMent.equals("--")) {
				checkBoxAlignMent = "-1";
			}
		} catch (Exception e) {
			checkBoxAlignMent = "-1";
			;
		}
		return checkBoxAlignMent;

	}

	/**
	 * Finds the child style id registered for styleId. The screenId record holds, under
	 * elements[52], "key:childId" pairs separated by ";". A pair matches when its key equals the
	 * current vscreenPrimManager.cvscreenId, an underscore and styleId; the screenId argument only
	 * selects which record to read. Example: "S1_btn:st7;S1_lbl:st9" with cvscreenId "S1" and
	 * styleId "lbl" gives "st9". The first match wins. No match, a missing record, or a matching
	 * key with no ":" part returns null.
	 */
	public static String getChildStyleId(String screenId, String styleId) {
		String childstyleId = null;
		try {
			Property screenStyle = (Property) styleHash.get(screenId);
			String propValue = screenStyle.getValue(elements[52]);
			if (propValue == null)
				return null;

			String[] propValues = propValue.split(";");
			if (propValues != null) {
				String[] IdValue;
				String id = null;
				for (String prop : propValues) {
					IdValue = prop.split(":");
					id = ScreenManagerAppInterface.vscreenPrimManager.cvscreenId
							+ "_" + styleId;
					if (IdValue != null && id.equals(IdValue[0])) {
						childstyleId = IdValue[1];
						break;
					}
				}
			}
		} catch (Exception e) {
			;
		}

		return childstyleId;
	}

	/**
	 * Parses elements[44] through Float, so a fractional height is truncated: "12.7" gives 12. An
	 * unset key, "--" or bad text gives 0.
	 */
	public static int getCompHeight(String parentStyleId, String ChildStyleId) {
		int height = 0;
		String heightStr = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				heightStr = parserStyle.getValue(elements[44]);
			}

			if (heightStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				heightStr = parserStyle.getValue(elements[44]);
			}

			if (heightStr != null && !heightStr.equals("--"))
				height = (int) Float.parseFloat(heightStr);
		} catch (Exception e) {
		}
		return height;
	}

	/**
	 * Width from elements[43]. A null parentStyleId returns 0 before any lookup. Unlike
	 * getCompHeight, it uses Integer.parseInt, so "12.7" fails and returns 0 instead of 12.
	 */
	public static int getCompWidth(String parentStyleId, String ChildStyleId) {
		int width = 0;
		String widthStr = null;
		if (parentStyleId == null)
			return width;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				widthStr = parserStyle.getValue(elements[43]);
			}

			if (widthStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				widthStr = parserStyle.getValue(elements[43]);

			}
			if (widthStr != null && !widthStr.equals("--"))
				width = Integer.parseInt(widthStr);

		} catch (Exception e) {
		}

		return width;
	}

	/**
	 * x position from elements[45] as an integer; 0 when unset, "--" or not an integer.
	 */
	public static int getCompXpos(String parentStyleId, String ChildStyleId) {

		int xPos = 0;
		String xPosStr = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				xPosStr = parserStyle.getValue(elements[45]);
			}

			if (xPosStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				xPosStr = parserStyle.getValue(elements[45]);
			}
			if (xPosStr != null && !xPosStr.equals("--"))
				xPos = Integer.parseInt(xPosStr);

		} catch (Exception e) {
		}

		return xPos;

	}

	/**
	 * y position from elements[46], following the same rules as getCompXpos.
	 */
	public static int getCompYpos(String parentStyleId, String ChildStyleId) {
		int yPos = 0;
		String yPosStr = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				yPosStr = parserStyle.getValue(elements[46]);
			}

			if (yPosStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				yPosStr = parserStyle.getValue(elements[46]);
			}

			if (yPosStr != null && !yPosStr.equals("--"))
				yPos = Integer.parseInt(yPosStr);
		} catch (Exception e) {
		}

		return yPos;
	}

	/**
	 * Disabled-state text color. An index under elements[57] takes precedence over a hex value
	 * under elements[58]. Index values map 0 black, 1 white, 2 blue, 3 red, 4 dark gray, 5 gray, 6
	 * green, and anything else to black. A hex value is read as six digits RRGGBB with full alpha:
	 * "FF8000" gives red 255, green 128, blue 0.
	 */
	public static int getDisableTextColor(String parentStyleId,
			String ChildStyleId) {

		int textColor = Styles.COLOR_BLACK;
		String textColorStr = null, textHexColor = null;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);

				textColorStr = parserStyle.getValue(elements[57]);
				textHexColor = parserStyle.getValue(elements[58]);

			}
			if (textColorStr != null || textHexColor != null) {
				// the child style already sets one of them
			} else {
				// The parent's index key is read only when the child set neither key, so a parent
				// index cannot override a child's hex color.
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textColorStr = parserStyle.getValue(elements[57]);
			}
			// The hex key still falls back to the parent on its own; it is used only when no index
			// value was found.
			if (textHexColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textHexColor = parserStyle.getValue(elements[58]);
			}

			if (textColorStr != null && !textColorStr.equals("--"))

			{
				int pos = Integer.parseInt(textColorStr);
				switch (pos) {
				case 0:
					textColor = Styles.COLOR_BLACK;
					break;
				case 1:
					textColor = Styles.COLOR_WHITE;
					break;
				case 2:
					textColor = Styles.COLOR_BLUE;
					break;
				case 3:
					textColor = Styles.COLOR_RED;
					break;
				case 4:
					textColor = Color.DKGRAY;
					break;
				case 5:
					textColor = Color.GRAY;
					break;
				case 6:
					textColor = Color.GREEN;
					break;
				default:
					textColor = Styles.COLOR_BLACK;
					break;
				}

			} else {
				// A hex value shorter than six characters makes substring throw, and the catch
				// keeps the initial black.
				if ((textHexColor != null && !textHexColor
						.equals("--")))
					textColor = Color.argb(255,
							Integer.parseInt(textHexColor.substring(0, 2), 16),
							Integer.parseInt(textHexColor.substring(2, 4), 16),
							Integer.parseInt(textHexColor.substring(4), 16));
				else
					textColor = Styles.COLOR_BLACK;

			}
		} catch (Exception exp) {
			;
		}
		return textColor;
	}

	/**
	 * Disabled-state text size. An explicit point size under elements[62] wins over an index under
	 * elements[56]. Indexes 0 to 7 map to 10, 12, 16, 13, 14, 15, 17 and 19; any other index maps
	 * to 16. Every return passes through adjustFontSize: index 4 on a medium-density phone returns
	 * 12.
	 */
	public static int getDisableTextSize(String parentStyleId,
			String ChildStyleId) {
		int textSize = Styles.LARGE_FONT;
		String textSizeString = null, textSizeStr = null;

		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				textSizeStr = parserStyle.getValue(elements[62]);
				textSizeString = parserStyle.getValue(elements[56]);
			}
			// When the child style sets either size key, the parent style is not consulted.
			if (textSizeString != null || textSizeStr != null) {
				// the child style already sets one of them
			} else {
				// A parent id missing from styleHash throws here, and the method returns
				// adjustFontSize(16).
				textSizeStr = ((Property) styleHash.get(parentStyleId))
						.getValue(elements[62]);
				textSizeString = ((Property) styleHash.get(parentStyleId))
						.getValue(elements[56]);
			}
			// A single space counts as unset, like "--", and falls through to the index key.
			if (textSizeStr != null && !textSizeStr.equals("--")
					&& !textSizeStr.equals(" ")) {
				textSize = Integer.parseInt(textSizeStr);

			} else if (textSizeString != null
					&& !textSizeString.equals("--")) {
				int pos = Integer.parseInt(textSizeString);
				switch (pos) {
				case 0:
					textSize = Styles.SMALL_FONT;
					break;
				case 1:
					textSize = Styles.MEDIUM_FONT;
					break;
				case 2:
					textSize = Styles.LARGE_FONT;
					break;
				case 3:
					textSize = 13;
					break;
				case 4:
					textSize = 14;
					break;
				case 5:
					textSize = 15;
					break;
				case 6:
					textSize = 17;
					break;
				case 7:
					textSize = 19;
					break;
				default:
					textSize = Styles.LARGE_FONT;
					break;
				}
			} else
				return adjustFontSize(Styles.LARGE_FONT); // Default font size
		} catch (Exception e) {
		}

		return adjustFontSize(textSize);

	}

	/**
	 * Drag background color from elements[60]; an unset value or "--" becomes "-1". Because the
	 * variable starts at "-1", it is replaced only when the child id is in styleHash. A child
	 * missing from the table keeps "-1", and the parent is never read.
	 */
	public static String getDragBackgroundColor(String parentStyleId,
			String ChildStyleId) {
		String dragbgcolor = "-1";
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				dragbgcolor = parserStyle.getValue(elements[60]);
			}
			if (dragbgcolor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				dragbgcolor = parserStyle.getValue(elements[60]);
			}
			if (dragbgcolor == null || dragbgcolor.equals("--")) {
				dragbgcolor = "-1";
			}
		} catch (Exception e) {
			dragbgcolor = "-1";
		}
		return dragbgcolor;

	}

	/**
	 * Focus-state text color, using the same index and hex rules as getDisableTextColor on
	 * elements[18] (index) and elements[59] (hex).
	 */
	public static int getFocusTextColor(String parentStyleId,
			String ChildStyleId) {

		int textColor = Styles.COLOR_BLACK;
		String textColorStr = null, textHexColor = null;

		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				textColorStr = parserStyle.getValue(elements[18]);
				textHexColor = parserStyle.getValue(elements[59]);
			}

			// The parent's index key is read only when the child has neither key; the hex key
			// falls back separately below.
			if (textColorStr == null && textHexColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textColorStr = parserStyle.getValue(elements[18]);

			}
			if (textHexColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textHexColor = parserStyle.getValue(elements[59]);
			}
			if (textColorStr != null && !textColorStr.equals("--"))

			{
				int pos = Integer.parseInt(textColorStr);
				switch (pos) {
				case 0:
					textColor = Styles.COLOR_BLACK;
					break;
				case 1:
					textColor = Styles.COLOR_WHITE;
					break;
				case 2:
					textColor = Styles.COLOR_BLUE;
					break;
				case 3:
					textColor = Styles.COLOR_RED;
					break;
				case 4:
					textColor = Color.DKGRAY;
					break;
				case 5:
					textColor = Color.GRAY;
					break;
				case 6:
					textColor = Color.GREEN;
					break;
				default:
					textColor = Styles.COLOR_BLACK;
					break;
				}
			} else {
				if ((textHexColor != null && !textHexColor
						.equals("--"))) {

					textColor = Color.argb(255,
							Integer.parseInt(textHexColor.substring(0, 2), 16),
							Integer.parseInt(textHexColor.substring(2, 4), 16),
							Integer.parseInt(textHexColor.substring(4), 16));
				}

				else
					textColor = Styles.COLOR_BLACK;
			}
		} catch (Exception exp) {
			;
		}
		return textColor;
	}

	/**
	 * Focused background color from elements[2]. It checks that the parent exists before reading
	 * it, and turns an unset value, "--" or an exception into "-1".
	 */
	public static String getFocusedBackgroundColor(String parentStyleId,
			String ChildStyleId) {
		String focusedbgColor = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				focusedbgColor = parserStyle.getValue(elements[2]);
			}
			if (focusedbgColor == null && styleHash.get(parentStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				focusedbgColor = parserStyle.getValue(elements[2]);
			}
			if (focusedbgColor == null || focusedbgColor.equals("--")) {
				focusedbgColor = "-1";
			}
		} catch (Exception e) {
			focusedbgColor = "-1";
			;
		}
		return focusedbgColor;
	}

	/**
	 * Horizontal cell padding given as a percentage of ScreenManager.screenWidth; fractional
	 * values are allowed. Example: "2.5" with a width of 480 gives 2.5 * 480 = 1200, then 1200 /
	 * 100 = 12. An unset key, missing styles or bad text give 0.
	 */
	public static int getGridCellHorizontalPadding(String parentStyleId,
			String ChildStyleId) {
		String horPad = null;
		int padding = 0;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				horPad = parserStyle.getValue(elements[29]);
			}

			if (horPad == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				horPad = parserStyle.getValue(elements[29]);
			}

			if (horPad != null) {
				padding = ((int) (Double.parseDouble(horPad) * ScreenManager.screenWidth)) / 100;
			} else {
				padding = 0;
			}

		} catch (Exception e) {
		}

		return padding;
	}

	/**
	 * Vertical counterpart on elements[30], scaled by ScreenManager.screenHeight: "5" with a
	 * height of 800 gives 40.
	 */
	public static int getGridCellVerticalPadding(String parentStyleId,
			String ChildStyleId) {
		String verPad = null;
		int padding = 0;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				verPad = parserStyle.getValue(elements[30]);
			}

			if (verPad == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				verPad = parserStyle.getValue(elements[30]);
			}

			if (verPad != null) {
				padding = ((int) (Double.parseDouble(verPad) * ScreenManager.screenHeight)) / 100;
			} else {
				padding = 0;
			}
		} catch (Exception e) {
		}

		return padding;
	}

	/**
	 * Grid cell widths from elements[73], split by MClientUtils.parseStringToArray. Null when
	 * unset or "--".
	 */
	public static String[] getGridCellWidth(String parentStyleId,
			String ChildStyleId) {
		String strCellWidth = null;
		String[] cellWidth = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				strCellWidth = parserStyle.getValue(elements[73]);
			}
			if (strCellWidth == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				strCellWidth = parserStyle.getValue(elements[73]);
			}
			if (strCellWidth != null && !strCellWidth.equals("--")) {
				cellWidth = MClientUtils.parseStringToArray(strCellWidth);
			}
		}

		catch (Exception e) {
		}

		return cellWidth;

	}

	/**
	 * Group style list from elements[78], parsed the same way as getGridCellWidth. Null when unset
	 * or "--".
	 */
	public static String[] getGridGroupStyle(String parentStyleId,
			String ChildStyleId) {
		String[] groupStyle = null;
		String strGroupStyle = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				strGroupStyle = parserStyle.getValue(elements[78]);
			}
			if (strGroupStyle == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				strGroupStyle = parserStyle.getValue(elements[78]);
			}
			if (strGroupStyle != null && !strGroupStyle.equals("--")) {
				groupStyle = MClientUtils.parseStringToArray(strGroupStyle);
			}
		}

		catch (Exception e) {
		}

		return groupStyle;

	}

	/**
	 * Raw elements[42] color. Because the variable starts at "-1", a child id absent from
	 * styleHash returns "-1" without reading the parent. A child that is present but lacks the key
	 * returns the parent's value, or null when the parent is missing too.
	 */
	public static String getGridLineColor(String parentStyleId,
			String ChildStyleId) {
		String gridLineColor = "-1";
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				gridLineColor = parserStyle.getValue(elements[42]);
			}
			if (gridLineColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				gridLineColor = parserStyle.getValue(elements[42]);

			}
		} catch (Exception e) {
		}
		return gridLineColor;
	}

	/**
	 * Spacing as an integer percentage of screen width: "5" with a width of 480 gives 5 * 480 /
	 * 100 = 24. Returns -1 when no style sets the key or the value is not an integer.
	 */
	public static int getGridMenuSpacing(String parentStyleId,
			String ChildStyleId) {

		String gridMenuSpacingStr = null;
		int gridMenuSpacing = -1;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				gridMenuSpacingStr = parserStyle.getValue(elements[65]);
			}
			if (gridMenuSpacingStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				gridMenuSpacingStr = parserStyle.getValue(elements[65]);
			}

			if (gridMenuSpacingStr != null) {
				gridMenuSpacing = Integer.parseInt(gridMenuSpacingStr)
						* ScreenManager.screenWidth / 100;
			}
		} catch (Exception e) {

		}

		return gridMenuSpacing;
	}

	/**
	 * Horizontal rect padding from elements[40], an integer percent of screenWidth. Multiplying
	 * before dividing keeps precision: "3" at 480 gives 1440 / 100 = 14.
	 */
	public static int getGridRectHorPadding(String parentStyleId,
			String ChildStyleId) {
		String pad = null;
		int padding = 0;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				pad = parserStyle.getValue(elements[40]);
			}

			if (pad == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				pad = parserStyle.getValue(elements[40]);
			}

			if (pad != null) {
				padding = Integer.parseInt(pad) * ScreenManager.screenWidth / 100;
			}
		} catch (Exception e) {
		}

		return padding;
	}

	/**
	 * Vertical rect padding from elements[41]. The cast applies to the parsed float alone, so the
	 * fraction is dropped before scaling: "2.5" with a height of 800 gives 2 * 800 / 100 = 16.
	 */
	public static int getGridRectVerPadding(String parentStyleId,
			String ChildStyleId) {
		String pad = null;
		int padding = 0;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				pad = parserStyle.getValue(elements[41]);
			}

			if (pad == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				pad = parserStyle.getValue(elements[41]);
			}

			if (pad != null) {
				padding = (int) Float.parseFloat(pad)
						* ScreenManager.screenHeight / 100;
			}
		} catch (Exception e) {
		}

		return padding;
	}

	/**
	 * Raw hex string under elements[55], the same key getTextColor uses as its hex fallback. Null
	 * when unset.
	 */
	public static String getHexTextColor(String parentStyleId,
			String ChildStyleId) {
		String hexTextColor = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				hexTextColor = parserStyle.getValue(elements[55]);
			}
			if (hexTextColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				hexTextColor = parserStyle.getValue(elements[55]);
			}

		} catch (Exception e) {
		}
		return hexTextColor;
	}

	/**
	 * Returns elements[82], or "-1" when unset or when a lookup throws.
	 */
	public static String getIsCustom(String parentStyleId, String ChildStyleId) {
		String sIsCustom = null;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				sIsCustom = parserStyle.getValue(elements[82]);
			}

			if (sIsCustom == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				sIsCustom = parserStyle.getValue(elements[82]);
			}

			if (sIsCustom == null)
				sIsCustom = "-1";
		} catch (Exception e) {
			sIsCustom = "-1";
		}

		return sIsCustom;
	}

	/**
	 * True unless the resolved elements[76] value is exactly "1". An unset value makes equals
	 * throw, and the catch keeps true.
	 */
	public static boolean getIsGroupGrid(String parentStyleId,
			String ChildStyleId) {

		boolean isGroupGrid = true;
		String isGroupGridStr = null;

		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				isGroupGridStr = parserStyle.getValue(elements[76]);
			}

			if (isGroupGridStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				isGroupGridStr = parserStyle.getValue(elements[76]);
			}
			if (isGroupGridStr.equals("1"))
				isGroupGrid = false;
		} catch (Exception e) {
		}
		return isGroupGrid;
	}

	/**
	 * Parsed through double and truncated, so "1.0" and "1" both give 1. Returns -1 when unset or
	 * unparsable.
	 */
	public static int getIsLinkButton(String parentStyleId, String ChildStyleId) {
		int hasLinkButton = -1;

		String hasLinkButtonStr = null;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				hasLinkButtonStr = parserStyle.getValue(elements[81]);
			}

			if (hasLinkButtonStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				hasLinkButtonStr = parserStyle.getValue(elements[81]);
			}

			if (hasLinkButtonStr != null) {
				hasLinkButton = (int) Double.parseDouble(hasLinkButtonStr);
			} else
				hasLinkButton = -1;

		} catch (Exception e) {
			;
		}
		return hasLinkButton;

	}

	/**
	 * Integer from elements[80]; 0 when unset or not an integer.
	 */
	public static int getIsNativegrid(String parentStyleId, String ChildStyleId) {

		int isNativeGrid = 0;
		String isNativeGridStr = null;

		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				isNativeGridStr = parserStyle.getValue(elements[80]);

			}
			if (isNativeGridStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				isNativeGridStr = parserStyle.getValue(elements[80]);

			}
			if (isNativeGridStr != null) {
				isNativeGrid = Integer.parseInt(isNativeGridStr);
			}
		}

		catch (Exception e) {
			;
		}
		return isNativeGrid;
	}

	/**
	 * Returns elements[84], or "-1" when unset or when a lookup throws.
	 */
	public static String getIsRadioAsTick(String parentStyleId,
			String ChildStyleId) {
		String sradiomenu = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				sradiomenu = parserStyle.getValue(elements[84]);
			}

			if (sradiomenu == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				sradiomenu = parserStyle.getValue(elements[84]);
			}

			if (sradiomenu == null)
				sradiomenu = "-1";
		} catch (Exception e) {
			sradiomenu = "-1";
		}

		return sradiomenu;
	}

	/**
	 * Returns elements[66], or "0" when neither style sets it. If the parent must be read and is
	 * missing from styleHash, the catch returns null instead of "0".
	 */
	public static String getIsTextInputBorderReq(String parentStyleId,
			String ChildStyleId) {
		String isreq = null;

		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				isreq = parserStyle.getValue(elements[66]);
			}

			if (isreq == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				isreq = parserStyle.getValue(elements[66]);
			}

			if (isreq == null)
				isreq = "0";
		} catch (Exception e) {
		}
		return isreq;

	}

	/**
	 * Raw elements[61] string, child then parent. Null when unset.
	 */
	public static String getLabelBackgroundColor(String parentStyleId,
			String ChildStyleId) {
		String labelBGColorStr = null;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				labelBGColorStr = parserStyle.getValue(elements[61]);
			}

			if (labelBGColorStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				labelBGColorStr = parserStyle.getValue(elements[61]);
			}

		} catch (Exception e) {
		}
		return labelBGColorStr;

	}

	/**
	 * Label text color, using the same index and hex rules as getDisableTextColor on elements[22]
	 * (index) and elements[69] (hex).
	 */
	public static int getLabelTextColor(String parentStyleId,
			String ChildStyleId) {
		int labelTxtColor = Styles.COLOR_BLACK;
		String labelTextColorStr = null, labelTextHexColor = null;

		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				labelTextColorStr = parserStyle.getValue(elements[22]);
				labelTextHexColor = parserStyle.getValue(elements[69]);

			}

			// The parent's index key is read only when the child sets neither key; the hex key
			// falls back on its own below.
			if (labelTextColorStr == null && labelTextHexColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				labelTextColorStr = parserStyle.getValue(elements[22]);

			}
			if (labelTextHexColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				labelTextHexColor = parserStyle.getValue(elements[69]);
			}
			if (labelTextColorStr != null
					&& !labelTextColorStr.equals("--"))

			{
				int pos = Integer.parseInt(labelTextColorStr);
				switch (pos) {
				case 0:
					labelTxtColor = Styles.COLOR_BLACK;
					break;
				case 1:
					labelTxtColor = Styles.COLOR_WHITE;
					break;
				case 2:
					labelTxtColor = Styles.COLOR_BLUE;
					break;
				case 3:
					labelTxtColor = Styles.COLOR_RED;
					break;
				case 4:
					labelTxtColor = Color.DKGRAY;
					break;
				case 5:
					labelTxtColor = Color.GRAY;
					break;
				case 6:
					labelTxtColor = Color.GREEN;
					break;
				default:
					labelTxtColor = Styles.COLOR_BLACK;
					break;
				}

			} else {
				if (labelTextHexColor != null
						&& !labelTextHexColor.equals("--")) {
					labelTxtColor = Color.argb(255, Integer.parseInt(
							labelTextHexColor.substring(0, 2), 16), Integer
							.parseInt(labelTextHexColor.substring(2, 4), 16),
							Integer.parseInt(labelTextHexColor.substring(4), 16));
				} else
					labelTxtColor = Styles.COLOR_BLACK;
			}
		} catch (Exception exp) {
		}

		return labelTxtColor;
	}

	/**
	 * Label size. An explicit size under elements[85] wins over an index under elements[23], which
	 * maps like getDisableTextSize (0 to 7 give 10, 12, 16, 13, 14, 15, 17, 19). Unlike
	 * getDisableTextSize, each of the two keys falls back to the parent on its own.
	 */
	public static int getLabelTextSize(String parentStyleId,
			String ChildStyleId) {
		int labelTextSize = Styles.LARGE_FONT;
		String labelTextSizeString = null, labelTextSzStr = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				labelTextSzStr = parserStyle.getValue(elements[85]);
				labelTextSizeString = parserStyle.getValue(elements[23]);
			}

			if (labelTextSzStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				labelTextSzStr = parserStyle.getValue(elements[85]);
			}

			if (labelTextSizeString == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				labelTextSizeString = parserStyle.getValue(elements[23]);
			}
			// The explicit size is adjusted and returned here, so it is not adjusted a second time
			// at the end: "20" on a tablet returns 23.
			if (labelTextSzStr != null) {
				labelTextSize = Integer.parseInt(labelTextSzStr);
				labelTextSize = adjustFontSize(labelTextSize);
				return labelTextSize;
			} else if (labelTextSizeString != null
					&& !labelTextSizeString.equals("--")) {

				int pos = Integer.parseInt(labelTextSizeString);
				switch (pos) {
				case 0:
					labelTextSize = Styles.SMALL_FONT;
					break;
				case 1:
					labelTextSize = Styles.MEDIUM_FONT;
					break;
				case 2:
					labelTextSize = Styles.LARGE_FONT;
					break;
				case 3:
					labelTextSize = 13;
					break;
				case 4:
					labelTextSize = 14;
					break;
				case 5:
					labelTextSize = 15;
					break;
				case 6:
					labelTextSize = 17;
					break;
				case 7:
					labelTextSize = 19;
					break;
				default:
					labelTextSize = Styles.LARGE_FONT;
					break;
				}

			}

		} catch (Exception e) {
		}

		// Reached on the index path, when no key is set (16), or after an exception. If parsing
		// the explicit size throws, the default 16 is adjusted here.
		labelTextSize = adjustFontSize(labelTextSize);
		return labelTextSize;
	}

	/**
	 * Label width as an integer percent of screen width: "30" with a width of 480 gives 144.
	 * Returns 0 when unset or not an integer.
	 */
	public static int getLabelWidth(String parentStyleId, String ChildStyleId) {
		String labelWidthStr = null;
		int labelWidth = 0;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				labelWidthStr = parserStyle.getValue(elements[77]);
			}

			if (labelWidthStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				labelWidthStr = parserStyle.getValue(elements[77]);
			}

			if (labelWidthStr != null) {
				labelWidth = Integer.parseInt(labelWidthStr);
				labelWidth = ScreenManager.screenWidth * labelWidth / 100;
			}

		} catch (Exception e) {
		}
		return labelWidth;
	}

	/**
	 * Left padding from elements[25], parsed as a double and truncated, so "3.9" gives 3. Returns
	 * -1 when unset or unparsable.
	 */
	public static int getLeftPadding(String parentStyleId, String ChildStyleId) {
		String leftPaddingStr = null;

		int leftPadding = -1;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				leftPaddingStr = parserStyle.getValue(elements[25]);
			}

			if (leftPaddingStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				leftPaddingStr = parserStyle.getValue(elements[25]);
			}

			if (leftPaddingStr != null) {
				leftPadding = Double.valueOf(leftPaddingStr).intValue();

			} else
				leftPadding = -1;

		} catch (Exception e) {
		}

		return leftPadding;

	}

	/**
	 * Raw elements[83] string; null when unset.
	 */
	public static String getListType(String parentStyleId, String ChildStyleId) {
		String listType = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				listType = parserStyle.getValue(elements[83]);
			}

			if (listType == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				listType = parserStyle.getValue(elements[83]);
			}
		} catch (Exception e) {
		}

		return listType;
	}

	/**
	 * Raw elements[74] string, child then parent. Null when unset.
	 */
	public static String getNaviLeftButtonImage(String parentStyleId,
			String ChildStyleId) {
		String leftNavButtonImageName = null;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				leftNavButtonImageName = parserStyle.getValue(elements[74]);
			}

			if (leftNavButtonImageName == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				leftNavButtonImageName = parserStyle.getValue(elements[74]);
			}
		} catch (Exception e) {
		}
		return leftNavButtonImageName;

	}

	/**
	 * Raw elements[75] string, resolved the same way as getNaviLeftButtonImage.
	 */
	public static String getNaviRightButtonImage(String parentStyleId,
			String ChildStyleId) {
		String rightNavButtonImageName = null;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				rightNavButtonImageName = parserStyle.getValue(elements[75]);
			}

			if (rightNavButtonImageName == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				rightNavButtonImageName = parserStyle.getValue(elements[75]);
			}

		} catch (Exception e) {
		}
		return rightNavButtonImageName;

	}

	/**
	 * Splits a six-character hex string into red, green and blue: "1A2B3C" gives [26, 43, 60].
	 * Null or any other length returns null. The array is created before parsing, so a bad digit
	 * returns it with the unparsed entries still 0: "12zz00" gives [18, 0, 0].
	 */
	public static int[] getRGBValue(String hexString) {
		int rgbValues[] = null;
		try {
			if (hexString != null && hexString.length() == 6) {
				rgbValues = new int[3];
				rgbValues[0] = Integer.parseInt(hexString.substring(0, 2), 16);
				rgbValues[1] = Integer.parseInt(hexString.substring(2, 4), 16);
				rgbValues[2] = Integer.parseInt(hexString.substring(4), 16);
			}
		} catch (Exception exp) {
		}
		return rgbValues;
	}

	/**
	 * Color string from elements[10]; an unset value, "--" or an exception gives "-1".
	 */
	public static String getTableAvailCellColor(String parentStyleId,
			String ChildStyleId) {
		String tableAvailCellColor = null;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				tableAvailCellColor = parserStyle.getValue(elements[10]);
			}

			if (tableAvailCellColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				tableAvailCellColor = parserStyle.getValue(elements[10]);
			}

			if (tableAvailCellColor == null
					|| tableAvailCellColor.equals("--"))

			{
				tableAvailCellColor = "-1";
			}
		} catch (Exception e) {
			tableAvailCellColor = "-1";
			;
		}
		return tableAvailCellColor;

	}

	/**
	 * Color string from elements[13]. Because the variable starts at "-1", a child id absent from
	 * styleHash returns "-1" without reading the parent.
	 */
	public static String getTableBookedCellColor(String parentStyleId,
			String ChildStyleId) {
		String tableBookedCellColor = "-1";
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				tableBookedCellColor = parserStyle.getValue(elements[13]);
			}

			if (tableBookedCellColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				tableBookedCellColor = parserStyle.getValue(elements[13]);
			}

			// A null result from both lookups returns null, not the "-1" initial value.
			if (tableBookedCellColor != null && tableBookedCellColor.equals("--")) {
				tableBookedCellColor = "-1";
			}
		}

		catch (Exception e) {
		}

		return tableBookedCellColor;
	}

	/**
	 * Cell widths from elements[79], split on the backtick: "20`30`50" gives three entries. Null
	 * when unset or "--".
	 */
	public static String[] getTableCellWidth(String parentStyleId,
			String ChildStyleId) {
		String strCellWidth = null;
		String[] cellWidth = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				strCellWidth = parserStyle.getValue(elements[79]);
			}
			if (strCellWidth == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				strCellWidth = parserStyle.getValue(elements[79]);
			}
			if (strCellWidth != null && !strCellWidth.equals("--")) {
				cellWidth = strCellWidth.split("`");
			}
		}

		catch (Exception e) {
		}

		return cellWidth;

	}

	/**
	 * Reads elements[12] like getTableCursorCellColor, but with no try block. A null ChildStyleId,
	 * or a missing parent when the child lacks the key, throws to the caller. It also returns "--"
	 * and null as stored.
	 */
	public static String getTableCursorCell(String parentStyleId,
			String ChildStyleId) {
		String cursorCell = null;
		if (styleHash.get(ChildStyleId) != null) {
			Property parserStyle = (Property) styleHash.get(ChildStyleId);
			cursorCell = parserStyle.getValue(elements[12]);
		}
		if (cursorCell == null) {
			Property parserStyle = (Property) styleHash.get(parentStyleId);
			cursorCell = parserStyle.getValue(elements[12]);
		}
		return cursorCell;

	}

	/**
	 * Same key as getTableCursorCell, with an unset value or "--" turned into "-1". When the
	 * parent lookup throws, the catch leaves null.
	 */
	public static String getTableCursorCellColor(String parentStyleId,
			String ChildStyleId) {
		String table_cursor_cellcolor = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				table_cursor_cellcolor = parserStyle.getValue(elements[12]);
			}

			if (table_cursor_cellcolor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				table_cursor_cellcolor = parserStyle.getValue(elements[12]);
			}

			if (table_cursor_cellcolor == null
					|| table_cursor_cellcolor.equals("--")) {
				table_cursor_cellcolor = "-1";
			}
		} catch (Exception e) {
		}
		return table_cursor_cellcolor;

	}

	/**
	 * Header cell color from elements[9]. Unlike the other table colors, a child value of "--"
	 * also falls back to the parent, so a parent value can show through a child placeholder. An
	 * unset value or "--" at the end becomes "-1".
	 */
	public static String getTableHeaderCellColor(String parentStyleId,
			String ChildStyleId) {
		String tableHeaderCellColor = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				tableHeaderCellColor = parserStyle.getValue(elements[9]);
			}

			if (tableHeaderCellColor == null
					|| tableHeaderCellColor.equals("--")) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				tableHeaderCellColor = parserStyle.getValue(elements[9]);
			}

			if (tableHeaderCellColor == null
					|| tableHeaderCellColor.equals("--")) {
				tableHeaderCellColor = "-1";
			}
		} catch (Exception e) {
			tableHeaderCellColor = "-1";
		}

		return tableHeaderCellColor;
	}

	/**
	 * Row height from elements[49] as an integer; 0 when unset, "--" or unparsable.
	 */
	public static int getTableRowHeight(String parentStyleId,
			String ChildStyleId) {
		String tableRowHeightStr = null;
		int tableRowHeight = 0;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				tableRowHeightStr = parserStyle.getValue(elements[49]);
			}
			if (tableRowHeightStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				tableRowHeightStr = parserStyle.getValue(elements[49]);
			}

			if (tableRowHeightStr != null
					&& !tableRowHeightStr.equals("--")) {
				tableRowHeight = Integer.parseInt(tableRowHeightStr);
			}
		} catch (Exception e) {
		}
		return tableRowHeight;
	}

	/**
	 * Selected cell color from elements[15]; an unset value or "--" becomes "-1". A failing parent
	 * lookup leaves null.
	 */
	public static String getTableSelectedCellColor(String parentStyleId,
			String ChildStyleId) {
		String selectedCellColor = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				selectedCellColor = parserStyle.getValue(elements[15]);
			}

			if (selectedCellColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				selectedCellColor = parserStyle.getValue(elements[15]);
			}

			if (selectedCellColor == null
					|| selectedCellColor.equals("--")) {
				selectedCellColor = "-1";
			}
		} catch (Exception e) {
		}
		return selectedCellColor;

	}

	/**
	 * Alignment string from elements[21]; an unset value or "--" becomes "-1". Because the
	 * variable starts at "-1", a child id absent from styleHash skips the parent and returns "-1".
	 * A present child lacking the key with a missing parent returns null.
	 */
	public static String getTableTextAlignment(String parentStyleId,
			String ChildStyleId) {
		String alignment = "-1";
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				alignment = parserStyle.getValue(elements[21]);
			}

			if (alignment == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				alignment = parserStyle.getValue(elements[21]);
			}
			if (alignment == null || alignment.equals("--")) {
				alignment = "-1";
			}
		} catch (Exception e) {
		}

		return alignment;

	}

	/**
	 * Color string from elements[11]; an unset value, "--" or an exception gives "-1".
	 */
	public static String getTableUnAvailCellColor(String parentStyleId,
			String ChildStyleId) {
		String tableUnAvailCellColor = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				tableUnAvailCellColor = parserStyle.getValue(elements[11]);
			}

			if (tableUnAvailCellColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				tableUnAvailCellColor = parserStyle.getValue(elements[11]);
			}

			if (tableUnAvailCellColor == null
					|| tableUnAvailCellColor.equals("--")) {
				tableUnAvailCellColor = "-1";
			}
		} catch (Exception e) {
			tableUnAvailCellColor = "-1";
		}
		return tableUnAvailCellColor;

	}

	/**
	 * Main text color: the index key elements[17] wins over the hex key elements[55]. Indexes map
	 * as in getDisableTextColor (0 black, 1 white, 2 blue, 3 red, 4 dark gray, 5 gray, 6 green,
	 * else black). A hex value such as "00FF00" gives opaque green.
	 */
	public static int getTextColor(String parentStyleId, String ChildStyleId) {
		int textColor = Styles.COLOR_BLACK;
		String textColorStr = null, textHexColor = null;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				textColorStr = parserStyle.getValue(elements[17]);
				textHexColor = parserStyle.getValue(elements[55]);

			}

			// As in the other color getters, the parent's index key is skipped when the child sets
			// either key.
			if (textColorStr == null && textHexColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textColorStr = parserStyle.getValue(elements[17]);
			}
			if (textHexColor == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textHexColor = parserStyle.getValue(elements[55]);
			}

			if (textColorStr != null && !textColorStr.equals("--"))

			{
				int pos = Integer.parseInt(textColorStr);
				switch (pos) {
				case 0:
					textColor = Styles.COLOR_BLACK;
					break;
				case 1:
					textColor = Styles.COLOR_WHITE;
					break;
				case 2:
					textColor = Styles.COLOR_BLUE;
					break;
				case 3:
					textColor = Styles.COLOR_RED;
					break;
				case 4:
					textColor = Color.DKGRAY;
					break;
				case 5:
					textColor = Color.GRAY;
					break;
				case 6:
					textColor = Color.GREEN;
					break;
				default:
					textColor = Styles.COLOR_BLACK;
					break;
				}

			} else {
				if ((textHexColor != null && !textHexColor
						.equals("--")))
					textColor = Color.argb(255,
							Integer.parseInt(textHexColor.substring(0, 2), 16),
							Integer.parseInt(textHexColor.substring(2, 4), 16),
							Integer.parseInt(textHexColor.substring(4), 16));
				else
					textColor = Styles.COLOR_BLACK;

			}

		} catch (Exception exp) {

		}

		return textColor;

	}

	/**
	 * Integer from elements[50]; 0 when unset, "--" or unparsable.
	 */
	public static int getTextLineBreakStyle(String parentStyleId,
			String ChildStyleId) {
		String lineBreakStyleStr = null;
		int lineBreakStyle = 0;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				lineBreakStyleStr = parserStyle.getValue(elements[50]);
			}

			if (lineBreakStyleStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				lineBreakStyleStr = parserStyle.getValue(elements[50]);
			}

			if (lineBreakStyleStr != null
					&& !lineBreakStyleStr.equals("--")) {
				lineBreakStyle = Integer.parseInt(lineBreakStyleStr);
			}

		} catch (Exception e) {
		}
		return lineBreakStyle;
	}

	/**
	 * Main text size. An explicit size under elements[51] is used as is. Otherwise an index under
	 * elements[19] maps 0 to 10, 1 to 12, 2 to 16, 3 to 10 and any other value to 16. This differs
	 * from the label and disabled mappings, where 3 gives 13. Every path ends in adjustFontSize.
	 */
	public static int getTextSize(String parentStyleId, String ChildStyleId) {
		int textSize = Styles.LARGE_FONT;
		String textSizeString = null, textSizeStr = null;
		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				textSizeStr = parserStyle.getValue(elements[51]);

				// The child's index key is read only when the child has no explicit size, since an
				// explicit size takes precedence anyway.
				if (textSizeStr == null) {
					textSizeString = parserStyle.getValue(elements[19]);
				}
			}
			if (textSizeStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textSizeStr = parserStyle.getValue(elements[51]);
			}
			if (textSizeStr != null && !textSizeStr.equals("--")
					&& !textSizeStr.equals(" ")) {
				textSize = Integer.parseInt(textSizeStr);

			} else {
				// An index-style size that the child sets under elements[19] is used only when the
				// explicit-size keys of both styles are absent.
				if (textSizeString == null)
					textSizeString = ((Property) styleHash.get(parentStyleId))
							.getValue(elements[19]);
				if (textSizeString != null && !textSizeString.equals("--")) {
					int pos = Integer.parseInt(textSizeString);
					switch (pos) {
					case 0:
						textSize = Styles.SMALL_FONT;
						break;
					case 1:
						textSize = Styles.MEDIUM_FONT;
						break;
					case 2:
						textSize = Styles.LARGE_FONT;
						break;
					case 3:
						textSize = Styles.SMALL_FONT;
						break;
					default:
						textSize = Styles.LARGE_FONT;
						break;
					}
				} else
					return adjustFontSize(Styles.LARGE_FONT); // Default font
																// size
			}
		} catch (Exception exp) {
			;
		}
		return adjustFontSize(textSize);
	}

	/**
	 * Maps elements[20] to a Typeface: 2 bold, 3 italic, and 1 or any other value the default
	 * face. An unset value, "--" or a failure also give the default.
	 */
	public static Typeface getTextStyle(String parentStyleId,
			String ChildStyleId) {
		String textStyleString = null;
		Typeface textStyle = Typeface.DEFAULT;

		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				textStyleString = parserStyle.getValue(elements[20]);
			}
			if (textStyleString == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textStyleString = parserStyle.getValue(elements[20]);
			}

			if (textStyleString != null && !textStyleString.equals("--")) {
				int pos = Integer.parseInt(textStyleString);
				switch (pos) {
				case 1:
					textStyle = Typeface.DEFAULT;
					break;
				case 2:
					textStyle = Typeface.DEFAULT_BOLD;
					break;
				case 3:
					textStyle = Typeface.defaultFromStyle(Typeface.ITALIC);
					break;
				default:
					textStyle = Typeface.DEFAULT;
					break;
				}
			} else
				textStyle = Typeface.DEFAULT;
		} catch (Exception exp) {
			textStyle = Typeface.DEFAULT;
		}

		return textStyle;
	}

	/**
	 * Label typeface from elements[24], using the same mapping as getTextStyle. There is no "--"
	 * check, but such a value fails to parse and the catch returns the default face.
	 */
	public static Typeface getTypefaceLabelTextStyle(String parentStyleId,
			String ChildStyleId) {
		String textStyleString = null;
		Typeface textLabelTextStyle = Typeface.DEFAULT;

		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				textStyleString = parserStyle.getValue(elements[24]);
			}

			if (textStyleString == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textStyleString = parserStyle.getValue(elements[24]);
			}
			if (textStyleString == null)
				return Typeface.DEFAULT;

			int pos = Integer.parseInt(textStyleString);
			switch (pos) {
			case 1:
				textLabelTextStyle = Typeface.DEFAULT;
				break;
			case 2:
				textLabelTextStyle = Typeface.DEFAULT_BOLD;
				break;
			case 3:
				textLabelTextStyle = Typeface.defaultFromStyle(Typeface.ITALIC);
				break;
			default:
				textLabelTextStyle = Typeface.DEFAULT;
				break;
			}
		} catch (Exception exp) {
			textLabelTextStyle = Typeface.DEFAULT;
		}

		return textLabelTextStyle;
	}

	/**
	 * Gives the same result as getTextStyle for elements[20]; "--" reaches the default through the
	 * parse failure instead of an explicit test.
	 */
	public static Typeface getTypefaceTextStyle(String parentStyleId,
			String ChildStyleId) {
		String textStyleString = null;
		Typeface textLabelTextStyle = Typeface.DEFAULT;

		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				textStyleString = parserStyle.getValue(elements[20]);
			}
			if (textStyleString == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				textStyleString = parserStyle.getValue(elements[20]);
			}
			if (textStyleString == null)
				return Typeface.DEFAULT;

			int pos = Integer.parseInt(textStyleString);
			switch (pos) {
			case 1:
				textLabelTextStyle = Typeface.DEFAULT;
				break;
			case 2:
				textLabelTextStyle = Typeface.DEFAULT_BOLD;
				break;
			case 3:
				textLabelTextStyle = Typeface.defaultFromStyle(Typeface.ITALIC);
				break;
			default:
				textLabelTextStyle = Typeface.DEFAULT;
				break;
			}
		} catch (Exception exp) {
			textLabelTextStyle = Typeface.DEFAULT;
		}

		return textLabelTextStyle;
	}

	/**
	 * True only when the resolved elements[70] value parses to exactly 1; an unset value, other
	 * numbers or bad text give false.
	 */
	public static boolean getUseImageRect(String parentStyleId,
			String ChildStyleId) {
		boolean useImageRect = false;
		String imagerect = null;

		try {
			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				imagerect = parserStyle.getValue(elements[70]);
			}

			if (imagerect == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				imagerect = parserStyle.getValue(elements[70]);
			}
			if (imagerect != null && Integer.parseInt(imagerect) == 1) {
				useImageRect = true;
			}
		} catch (Exception e) {
		}

		return useImageRect;

	}

	/**
	 * Integer from elements[53]; 1 when unset, "--" or unparsable.
	 */
	public static int getZoomLevel(String parentStyleId, String ChildStyleId) {

		String zoomLevelStr = null;
		int zoomingLevel = 1;
		try {

			if (styleHash.get(ChildStyleId) != null) {
				Property parserStyle = (Property) styleHash.get(ChildStyleId);
				zoomLevelStr = parserStyle.getValue(elements[53]);
			}
			if (zoomLevelStr == null) {
				Property parserStyle = (Property) styleHash.get(parentStyleId);
				zoomLevelStr = parserStyle.getValue(elements[53]);
			}
			if (zoomLevelStr != null
					&& !zoomLevelStr.equals("--")) {
				zoomingLevel = Integer.parseInt(zoomLevelStr);
			}
		}

		catch (Exception e) {
			;
		}

		return zoomingLevel;
	}

	/**
	 * Instance method reading elements[28]. It calls getValue on the child entry directly, so a
	 * child id missing from styleHash throws and returns 0 without trying the parent. The parent
	 * is read only when the child exists but lacks the key.
	 */
	public int getBottomBorderPadding(String parentStyleId, String ChildStyleId) {
		int BottomPadding = 0;
		String sBottomPadding = null;

		try {
			sBottomPadding = ((Property) styleHash.get(ChildStyleId))
					.getValue(elements[28]);
			if (sBottomPadding == null) {
				sBottomPadding = ((Property) styleHash.get(parentStyleId))
						.getValue(elements[28]);
			}
			if (sBottomPadding != null && !sBottomPadding.equals("--"))
				BottomPadding = Integer.parseInt(sBottomPadding);

		} catch (Exception e) {
			;
		}
		return BottomPadding;
	}

	/**
	 * Top padding from elements[27], with the same lookup order and 0 default as
	 * getBottomBorderPadding.
	 */
	public int getTopBorderPadding(String parentStyleId, String ChildStyleId) {
		int topPadding = 0;
		String sTopPadding = null;

		try {
			sTopPadding = ((Property) styleHash.get(ChildStyleId))
					.getValue(elements[27]);
			if (sTopPadding == null) {
				sTopPadding = ((Property) styleHash.get(parentStyleId))
						.getValue(elements[27]);
			}
			if (sTopPadding != null && !sTopPadding.equals("--"))
				topPadding = Integer.parseInt(sTopPadding);

		} catch (Exception e) {
			;
		}
		return topPadding;
	}

}
