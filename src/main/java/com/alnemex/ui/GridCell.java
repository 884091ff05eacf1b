/*
 * A vertical LinearLayout that gathers child views into an inner vertical container and attaches
 * that container to itself once repeatValue children have been added. Paddings and background
 * settings come from Styles, keyed by objId as a string together with the index. On each layout
 * pass, a cell that is both bordered and styled paints its background. That background is
 * transparent, a drawable resource, or a rounded rectangle built from an RRGGBB hex colour, and it
 * is white when no colour is set.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;

public class GridCell extends LinearLayout {
	private final LinearLayout rowContainer;
	private final LinearLayout.LayoutParams cellParams;
	private final Context context;
	/**
	 * Counts cells added so far; it is compared with repeatValue to decide when the container is
	 * attached.
	 */
	private int addedCount = 0;
	private boolean bordered = false;
	private boolean transparent = false;
	public int horPadding;
	public int verPadding;
	private int verCellPadding;
	private int horCellPadding;
	int borderWidth = 0;
	private String styleKey = null;
	private boolean styled = true;
	private int styleIndex = -1;

	public GridCell(Context context, boolean transparent, boolean bordered, boolean styled, int index, int objId) {
		super(context);
		this.context = context;

		this.bordered = bordered;
		this.transparent = transparent;
		// The object id becomes the style lookup key, so 42 becomes "42".
		this.styleKey = objId + "";
		this.styleIndex = index;
		// Runs before styled is assigned; it reads only styleKey and styleIndex, which are already
		// set.
		this.loadStyles();
		this.styled = styled;
		cellParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setOrientation(this.VERTICAL);
		// Transparent cells get no outer padding.
		if (!transparent)
			setPadding(horPadding, verPadding, horPadding, verPadding);

		rowContainer = new LinearLayout(this.context);
		rowContainer.setOrientation(this.VERTICAL);
		rowContainer.setLayoutParams(cellParams);
	}

	/**
	 * Calling this again updates the stored paddings but does not reapply them, since setPadding
	 * runs only in the constructor.
	 */
	public void loadStyles() {
		verCellPadding = Styles.getGridCellVerticalPadding(styleKey,
				styleIndex + "");
		horCellPadding = Styles.getGridCellHorizontalPadding(styleKey,
				styleIndex + "");
		horPadding = Styles.getGridRectHorPadding(styleKey, styleIndex + "");
		verPadding = Styles.getGridRectVerPadding(styleKey, styleIndex + "");
	}

	public void addCell(View cell) {
		try {
			// The cast acts as a type test: a TableRow is added with its own params, and any other
			// view throws and is handled below.
			TableRow tableRow = (TableRow) cell;
			rowContainer.addView(cell);
		} catch (Exception e) {
			// Views that are not table rows get wrap-content params, unless the cell is transparent,
			// where they keep their own
			if (!transparent) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				rowContainer.addView(cell, params);
			} else
				rowContainer.addView(cell);
		}
		addedCount++;
		// The container is attached once the expected number of cells has been added
		if (addedCount == ScreenManagerAppInterface.repeatValue) {
			this.addView(rowContainer);
		}
	}

	public String getStyleKey() {
		return styleKey;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Any exception while styling, such as a malformed hex string, leaves the background as it
		// was.
		try {
			int[] rgb = null;
			int[] border = null;
			RoundedRectDrawable cvsDrawable;

			// Unless both flags are set, the background is left untouched.
			if (bordered && styled) {
				if (transparent)
					this.setBackgroundColor(Color.TRANSPARENT);
				else {
					String hexBg = Styles.getBackgroundColor(
							getStyleKey(), styleIndex + "");
					// The border colour is looked up but not applied
					Styles.getBorderColor(getStyleKey(), styleIndex + "");
					String borderCol = null;
					borderWidth = Styles.getBorderWidth(getStyleKey(),
							styleIndex + "");
					if (hexBg != null) {
						// Values starting with "img" name a drawable resource, others are RRGGBB hex colours
						if (hexBg.startsWith("img")) {
							// "imgtransp" paints the cell itself white; any other name is resolved
							// to a resource id and set on the container.
							if (hexBg.equals("imgtransp")) {
								setBackgroundColor(Color.WHITE);
							} else {
								Drawable drawable = context.getResources()
										.getDrawable(
												ScreenManager.cvscreenManagerAppInterface
														.getResourceID(hexBg));
								rowContainer.setBackgroundDrawable(drawable);
							}
						} else {
							int r, g, b;
							boolean hasBorder = false;
							rgb = new int[3];
							border = new int[3];
							// The size is read after super.onLayout, so the drawable matches the
							// container's laid-out bounds.
							int height = rowContainer.getHeight();
							int width = rowContainer.getWidth();
							// The value "FF8000" gives r 255, g 128 and b 0; substring(4) takes
							// the rest of the string.
							r = Integer.parseInt(hexBg.substring(0, 2), 16);
							g = Integer.parseInt(hexBg.substring(2, 4), 16);
							b = Integer.parseInt(hexBg.substring(4), 16);
							rgb[0] = r;
							rgb[1] = g;
							rgb[2] = b;

							if (border != null && (borderCol != null)) {
								r = Integer.parseInt(borderCol.substring(0, 2),
										16);
								g = Integer.parseInt(borderCol.substring(2, 4),
										16);
								b = Integer.parseInt(borderCol.substring(4),
										16);
								border[0] = r;
								border[1] = g;
								border[2] = b;
								hasBorder = true;
							}

							if (hasBorder)
								cvsDrawable = new RoundedRectDrawable(width,
										height, 4, 4, rgb, border, borderWidth,
										true);
							else
								cvsDrawable = new RoundedRectDrawable(width,
										height, 4, 4, rgb, false);

							rowContainer.setBackgroundDrawable(cvsDrawable);
						}
					} else {
						// With no colour configured, the container gets a white rounded rectangle
						// with corner values of 8 instead of 4.
						rgb = new int[3];
						rgb[0] = 255;
						rgb[1] = 255;
						rgb[2] = 255;
						int height = rowContainer.getHeight();

						int width = rowContainer.getWidth();
						cvsDrawable = new RoundedRectDrawable(width, height, 8,
								8, rgb, false);
						rowContainer.setBackgroundDrawable(cvsDrawable);
					}
				}
			}
		} catch (Exception e) {

		}
	}

}
