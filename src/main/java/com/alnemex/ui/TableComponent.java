package com.alnemex.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alnemex.util.ImageManager;

/**
 * Paginated table. The cell texts come in one array, row after row; rowsPerPage rows are shown at
 * a time, with previous/next buttons when there is more than one page. Cells of editable columns
 * are text inputs, and a selectable table remembers the row touched last.
 */
public class TableComponent extends LinearLayout implements View.OnTouchListener, CustomUI {

	public boolean headerVisible;
	public boolean gridVisible;
	public boolean rowSelectable;
	/** Vertical and horizontal cell padding in pixels. */
	public int verticalPadding = 1;
	public int horizontalPadding = 1;
	public boolean scrollEnabled;
	public byte alignment;

	Context context;
	String nameValue;
	String styleName;
	int styleId;
	int compWidth;
	byte floatAlign;
	int fontSize;
	int cacheStatus;

	String[] cells;
	String[] colTitles;
	String[] colBgColor;
	String[] colFont;
	boolean[] colAlignH;
	boolean[] colEdit;
	String[] navigator;
	int[] widths;
	int columns;
	int rows;
	int rowsPerPage;
	int rowHeight;
	boolean wrapText;
	int pageIndex = 0;
	int pageCount = 1;
	int selectedRow = -1;
	String[] dataValues;
	private boolean eventRegistered;

	TableLayout table;
	TextView pageView;

	/**
	 * width is a percentage of the screen width (0 or above 92 means 92). floatAlign is the text
	 * alignment of cells whose column has no alignment flag: 0 left, 1 right, 2 centre.
	 */
	public TableComponent(Context context, byte floatAlign, int fontSize, int width, int height, int styleKey,
			String name, int childStyleId) {
		super(context);
		this.context = context;
		this.floatAlign = floatAlign;
		this.fontSize = fontSize;
		this.styleName = "" + styleKey;
		this.styleId = childStyleId;
		this.nameValue = name;
		setOrientation(VERTICAL);
		setClickable(true);
		setOnTouchListener(this);
		// For example, width 0 or 120 both become 92.
		if (width == 0 || width > 92)
			width = 92;
		// For example, a screen 480 wide and width 50 give 240 pixels. Integer division drops any
		// fraction.
		compWidth = ScreenManager.screenWidth * width / 100;
	}

	/**
	 * Takes the table content and builds the first page. columns 0 takes the title or width count;
	 * rows 0 takes as many rows as the data fills. Widths are percentages of the table width, the
	 * style widths (cwStatic) before the attribute ones. rowHeight is a percentage of the screen
	 * height.
	 */
	public void setTableData(int columns, int rows, String[] colBgColor, String[] navigator, int[] cellWidth,
			int cacheStatus, String[] tableData, int[] cwStatic, int rowsPerPage, String[] colFont,
			String[] colTitles, boolean[] colAlignH, boolean[] colEdit, boolean wrapText, int rowHeight) {
		this.colBgColor = colBgColor;
		this.navigator = navigator;
		this.cacheStatus = cacheStatus;
		// A non-null cwStatic replaces cellWidth entirely; the two are not merged.
		this.widths = cwStatic != null ? cwStatic : cellWidth;
		this.colFont = colFont;
		this.colTitles = colTitles;
		this.colAlignH = colAlignH;
		this.colEdit = colEdit;
		this.wrapText = wrapText;

		if (columns == 0)
			columns = colTitles != null ? colTitles.length : widths != null ? widths.length : 1;
		this.columns = columns;
		if (tableData == null)
			tableData = new String[0];
		if (rows == 0)
			rows = (tableData.length + columns - 1) / columns;
		this.rows = rows;
		// One slot per cell; edits are written here, and cells beyond the data start empty.
		cells = new String[rows * columns];
		for (int i = 0; i < cells.length; i++)
			cells[i] = i < tableData.length ? tableData[i] : "";
		// A rowsPerPage of 0 or less puts all rows on one page.
		this.rowsPerPage = rowsPerPage > 0 ? rowsPerPage : rows;
		// This rounds up. For example, 25 rows at 10 per page give 3 pages. With rows 0 the result
		// is still 1 page, with no rows.
		pageCount = this.rowsPerPage > 0 ? (rows + this.rowsPerPage - 1) / this.rowsPerPage : 1;
		if (rowHeight == 0)
			rowHeight = Styles.getTableRowHeight(styleName, styleId + "");
		// For example, a screen 800 high and 6 percent give 48 pixels. 0 takes the style's height.
		this.rowHeight = ScreenManager.screenHeight * rowHeight / 100;

		// A repeat call replaces the previous table and navigator.
		removeAllViews();
		table = new TableLayout(context);
		// gridVisible and scrollEnabled are read here, so they must be set before setTableData.
		if (gridVisible) {
			String line = Styles.getGridLineColor(styleName, styleId + "");
			// A grid colour that is not six characters falls back to grey.
			if (line == null || line.length() != 6)
				line = "808080";
			applyColor(table, line);
			table.setPadding(1, 1, 1, 1);
		}
		if (scrollEnabled) {
			HorizontalScrollView scroll = new HorizontalScrollView(context);
			scroll.addView(table);
			addView(scroll, new LinearLayout.LayoutParams(compWidth, LayoutParams.WRAP_CONTENT));
		} else {
			addView(table, new LinearLayout.LayoutParams(compWidth, LayoutParams.WRAP_CONTENT));
		}
		if (pageCount > 1)
			addView(buildNavigator());
		showPage(0);
	}

	private LinearLayout buildNavigator() {
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(HORIZONTAL);
		bar.setGravity(Gravity.CENTER);
		Button previous = new Button(context);
		previous.setText(navigator != null && navigator.length > 0 ? navigator[0] : "<");
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pageIndex > 0)
					showPage(pageIndex - 1);
			}
		});
		Button next = new Button(context);
		next.setText(navigator != null && navigator.length > 1 ? navigator[1] : ">");
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pageIndex < pageCount - 1)
					showPage(pageIndex + 1);
			}
		});
		pageView = new TextView(context);
		pageView.setTextColor(Styles.getTextColor(styleName, styleId + ""));
		pageView.setPadding(10, 0, 10, 0);
		bar.addView(previous);
		bar.addView(pageView);
		bar.addView(next);
		return bar;
	}

	/** Rebuilds the table rows for one page, with the header row first when shown. */
	void showPage(int page) {
		pageIndex = page;
		table.removeAllViews();
		if (headerVisible && colTitles != null) {
			TableRow header = new TableRow(context);
			for (int c = 0; c < columns; c++) {
				TextView title = new TextView(context);
				title.setText(c < colTitles.length ? colTitles[c] : "");
				title.setTextColor(Styles.getLabelTextColor(styleName, styleId + ""));
				title.setTextSize(Styles.getLabelTextSize(styleName, styleId + ""));
				title.setTypeface(Typeface.DEFAULT_BOLD);
				applyColor(title, Styles.getTableHeaderCellColor(styleName, styleId + ""));
				header.addView(title, cellParams(c));
			}
			table.addView(header);
		}
		// For example, page 2 at 10 rows per page with 25 rows shows rows 20 to 24.
		int last = Math.min(rows, (page + 1) * rowsPerPage);
		for (int r = page * rowsPerPage; r < last; r++) {
			final int rowIndex = r;
			TableRow row = new TableRow(context);
			for (int c = 0; c < columns; c++) {
				// Edits are written back into cells, so they survive page changes and rebuilds.
				final int cell = r * columns + c;
				TextView view;
				if (colEdit != null && c < colEdit.length && colEdit[c]) {
					view = new EditText(context);
					view.addTextChangedListener(new TextWatcher() {
						public void afterTextChanged(Editable s) {
							cells[cell] = s.toString();
						}

						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						public void onTextChanged(CharSequence s, int start, int before, int count) {
						}
					});
				} else {
					view = new TextView(context);
				}
				view.setText(cells[cell]);
				// r is the absolute row index, the same one stored in selectedRow.
				styleCell(view, c, r == selectedRow);
				row.addView(view, cellParams(c));
			}
			if (rowSelectable) {
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedRow = rowIndex;
						// The whole page is rebuilt to restyle the selection; typed text is kept
						// because it is already in cells.
						showPage(pageIndex);
					}
				});
			}
			table.addView(row);
		}
		if (pageView != null)
			pageView.setText((page + 1) + "/" + pageCount);
	}

	private TableRow.LayoutParams cellParams(int column) {
		int width;
		if (widths != null && column < widths.length)
			width = compWidth * widths[column] / 100;
		else
			width = compWidth / columns;
		TableRow.LayoutParams params = new TableRow.LayoutParams(width, LayoutParams.FILL_PARENT);
		// With a grid the table background shows through a one pixel gap around each cell.
		if (gridVisible)
			params.setMargins(1, 1, 1, 1);
		return params;
	}

	private void styleCell(TextView view, int column, boolean selected) {
		view.setTextColor(Styles.getTextColor(styleName, styleId + ""));
		// A fontSize of 0 or less takes the style's text size.
		view.setTextSize(fontSize > 0 ? fontSize : Styles.getTextSize(styleName, styleId + ""));
		// Column fonts use the style text codes: 2 bold, 3 italic.
		if (colFont != null && column < colFont.length && "2".equals(colFont[column]))
			view.setTypeface(Typeface.DEFAULT_BOLD);
		else if (colFont != null && column < colFont.length && "3".equals(colFont[column]))
			view.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
		// A set alignment flag right-aligns the column whatever floatAlign says.
		if (colAlignH != null && column < colAlignH.length && colAlignH[column])
			view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		else if (floatAlign == 1)
			view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		else if (floatAlign == 2)
			view.setGravity(Gravity.CENTER);
		else
			view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		view.setSingleLine(!wrapText);
		view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		if (rowHeight > 0)
			view.setMinHeight(rowHeight);
		// The selection colour takes precedence over the column colour. White behind cells under a
		// grid lets the grid colour show only in the gaps.
		if (selected)
			applyColor(view, Styles.getTableSelectedCellColor(styleName, styleId + ""));
		else if (colBgColor != null && column < colBgColor.length)
			applyColor(view, colBgColor[column]);
		else if (gridVisible)
			view.setBackgroundColor(Color.WHITE);
	}

	/** "img" names an image, "-1" leaves the background, anything else is RRGGBB hex. */
	private void applyColor(View view, String color) {
		// Unlike applyRowStyle in TabLayoutGroup, "-1" leaves the current background instead of
		// clearing it.
		if (color == null || color.equals("-1"))
			return;
		if (color.startsWith("img"))
			view.setBackgroundDrawable(ImageManager.getAdjImage(context, color));
		else
			view.setBackgroundColor(Color.rgb(Integer.parseInt(color.substring(0, 2), 16),
					Integer.parseInt(color.substring(2, 4), 16), Integer.parseInt(color.substring(4), 16)));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		// Returning false lets the table and its rows still handle the touch.
		return false;
	}

	/**
	 * With editable columns the value is every editable cell, row after row; otherwise a
	 * selectable table sends the index of the selected row. Nothing is sent before a selection.
	 */
	@Override
	public String[] getDataValue() {
		int editable = 0;
		// Flags beyond the column count are ignored.
		for (int c = 0; colEdit != null && c < colEdit.length && c < columns; c++) {
			if (colEdit[c])
				editable++;
		}
		if (editable > 0) {
			// This covers all rows, not just the shown page. For example, 2 editable columns and 5
			// rows give 10 values.
			dataValues = new String[editable * rows];
			int i = 0;
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < colEdit.length && c < columns; c++) {
					if (colEdit[c])
						dataValues[i++] = cells[r * columns + c];
				}
			}
		} else if (rowSelectable && selectedRow != -1) {
			// selectedRow is the absolute row index, not the index within the page.
			dataValues = new String[] { Integer.toString(selectedRow) };
		} else {
			dataValues = null;
		}
		return dataValues;
	}

	@Override
	public String getNameValue() {
		return nameValue;
	}

	@Override
	public int getComponentType() {
		return CustomUI.PAGINATED_TABLE;
	}

	@Override
	public int getCompWidth() {
		return compWidth;
	}

	@Override
	public int getAlignType() {
		return alignment;
	}

	@Override
	public int getCacheStatus() {
		return cacheStatus;
	}

	@Override
	public String getPCacheCursor() {
		return null;
	}

	@Override
	public String getSendLength() {
		return null;
	}

	/**
	 * Events linked to a table have no effect.
	 */
	@Override
	public void doEventAction(int eventId, byte[] eventData) {
	}

	@Override
	public void doEventAction(int eventId, String[] eventData) {
	}

	@Override
	public void fireEvent(int eventType) {
	}

	@Override
	public void setEventRegistered() {
		eventRegistered = true;
	}

	@Override
	public String validateComponent() {
		return null;
	}

	@Override
	public String validateDataOnly() {
		return null;
	}
}
