/*
 * Vertical LinearLayout that builds a styled grid of component cells, row by row, for one screen
 * component. Cells arrive through addCell or addAbsoluteCell with their row and column and collect
 * in currentRowLayout. When the last column of a row arrives, that row layout is added to this
 * view, optionally followed by a separator line, and a fresh one is started. cellWidths holds
 * per-cell pixel widths, seeded from percentages by applyColumnWidths and widened to fit
 * components. createRow wraps the finished grid in a clickable row, and onLayout paints the
 * rounded selection background once sizes are known. Colors and paddings come from Styles lookups
 * keyed by style name and component type.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alnemex.util.ImageManager;

import java.lang.reflect.Array;

public class TableGridLayout extends LinearLayout {
    /**
     * Most recent separator added; each addSeparatorRow call replaces it.
     */
    TableRow separatorRow;

    /**
     * When true, and actionTag permits it, createRow attaches a GridCellTouchHandler to the
     * wrapper row.
     */
    public boolean hasTouchAction;

    /**
     * When true, and actionTag permits it, createRow adds the arrow view and a
     * GridCellClickHandler.
     */
    public boolean hasClickAction;

    boolean hasCustomHeight;

    /**
     * Width percentages in row-major order; applyColumnWidths turns entry i into cellWidths[i /
     * columnCount][i % columnCount].
     */
    int[] columnPercents;

    boolean isSelectable;

    int highlightRow;

    boolean hasCustomWidth;

    boolean hasLocationHint;

    /**
     * Line image loaded once in the constructor and shared by every separator row.
     */
    Drawable separatorDrawable;
    Context context;

    int styleIndex = 0;

    String[] styleKeys = { "bgs", "bga", "fbg", "sbt", "sbbg", "sbsc",

            "imc", "bgbc", "bgbw", "thc", "tac", "tuc", "tcc", "tbc", "tblc", "tsel", "thlc",

            "txal", "txc", "ftxc", "txfz", "txfs",

            "lbc", "lbfz", "lbfs", "lbs",

            //borders
            "lbr", "rbr", "tbr", "bbr",

            //Grid
            "gcsh", "gcsv", "efs", "fgef", "flef", "tcs", "scs",

            "bgai", "ix", "iy", "sbg" };

    /**
     * Set by addAbsoluteCell when an ImageComponent is added.
     */
    public boolean hasInnerView = false;

    /**
     * Reloaded from Styles on each cell background paint and each separator, so it holds the
     * result of the latest lookup.
     */
    int borderWidth = 0;

    /**
     * The last row index decides the final margins in addCell and where separators stop.
     */
    int rowCount = 0;

    /**
     * The last column index completes a row; addAbsoluteCell also accepts column == columnCount as
     * an overflow cell that never completes one.
     */
    int columnCount = 0;

    public boolean isBordered = false;

    /**
     * addCell uses half of each padding as cell margins, while addAbsoluteCell applies the full
     * values as row padding.
     */
    int cellVerticalPadding = 0;

    int cellHorizontalPadding = 0;

    /**
     * In onLayout, selects whether the selection background goes on this grid (true) or on the
     * wrapper row (false).
     */
    public boolean autoSize = true;

    int pendingWidth = 0;

    public boolean isCompact = false;

    /**
     * Selection grids get the rounded background in onLayout and a wrap-content wrapper in
     * createRow.
     */
    public boolean hasSelection = false;
    public boolean isListRow;

    public int componentType;

    /**
     * Per-row style names: when set, row 0's style becomes current, the grid skips its own
     * background and separators, and each finished absolute row is styled with options[row].
     */
    public String[] options = null;

    public boolean isRepeating = false;

    public int rectHorPadding = 4;

    public int rectVerPadding = 4;

    /**
     * createRow adds the arrow and handlers only when this is non-null and not "-3".
     */
    public String actionTag = null;

    public String name;

    public boolean isLabelled = false;

    public String labelText = null;

    public String selectedId = null;

    /**
     * Cleared when the grid line color style is "-2"; separators are added only while it is true.
     */
    public boolean showsGridLines = true;

    public String currentStyleName = null;

    /**
     * Pixel width per cell, rowCount by columnCount; every entry is 0 until percentages or
     * component widths fill it.
     */
    int[][] cellWidths;

    /**
     * Row being filled; it is replaced with a new layout each time a row is completed.
     */
    LinearLayout currentRowLayout;

    /**
     * Arrow image for clickable rows, taken from Styles or "imgsubmenuarrow"; the selected variant
     * adds "_sel".
     */
    String arrowImageName;

    String selectedArrowName;

    /**
     * Set by createRow; onLayout paints it instead of this grid when autoSize is off.
     */
    LinearLayout wrapperRow = null;

    /**
     * Number of rows styleSuffix works with; -1 until set.
     */
    public int visibleCount = -1;

    /**
     * Latched true by addAbsoluteCell once a type-23 component is added.
     */
    private boolean hasTextInput = false;

    LinearLayout.LayoutParams rowParams;

    LinearLayout.LayoutParams cellParams;
    /**
     * Position and id from the latest createRow call.
     */
    int lastRow = 0;

    int lastRowId = 0;

    public TableGridLayout(Context context, int rows, int columns, int styleGroupIndex, boolean compact, String name, String label, int componentType, String[] labels) {
        super(context);
        try {
            hasInnerView = false;

            this.context = context;
            styleIndex = styleGroupIndex;

            columnCount = columns;
            rowCount = rows;
            this.componentType = componentType;
            int[] arraySize = new int[2];
            arraySize[0] = rowCount;
            arraySize[1] = columnCount;
            // Same as new int[rowCount][columnCount], so every width starts at 0.
            cellWidths = (int[][]) Array.newInstance(int.class, arraySize);

            isCompact = compact;
            this.name = name;
            options = labels;

            currentStyleName = label;
            currentRowLayout = new LinearLayout(this.context);
            arrowImageName = Styles.getArrow(currentStyleName, "" + componentType);
            if (arrowImageName == null || arrowImageName.equals("")) {
                arrowImageName = "imgsubmenuarrow";
            }
            selectedArrowName = arrowImageName + "_sel";
            currentRowLayout.setOrientation(HORIZONTAL);
            rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            cellParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            currentRowLayout.setLayoutParams(rowParams);

            if ((options != null) && options.length > 0) {
                // A non-empty options array replaces the label as the current style name, so
                // backgrounds, paddings, borders and gravity all use the first row's style.
                currentStyleName = options[0];
            }
            // Called after the style name is settled, so the paddings come from the chosen style.
            applyRowBackground(currentStyleName);

            separatorDrawable = ImageManager.getAdjImageLine(this.context, ScreenManager.cvscreenManagerAppInterface.getImageLine());
            // Looked up with the label itself, not options[0].
            String gridLineColor = Styles.getGridLineColor(label, "" + componentType);
            if (gridLineColor != null && gridLineColor.equals("-2")) {
                showsGridLines = false;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns the base style with a position suffix for a panel of visibleCount rows, or null when
     * no case fits. Example: with visibleCount 3, positions 0, 1 and 2 give "_t", "_c" and "_b";
     * with visibleCount 1, any position gives "_s". While visibleCount is -1, position 0 matches
     * nothing and null is returned.
     */
    String styleSuffix(int position, String baseStyle) {
        String suffix = null;
        if (visibleCount == 1) {
            // Only the line
            suffix = baseStyle + "_s";
        } else if (position == 0 && visibleCount > 1) {
            // The first line of a multi-row panel
            suffix = baseStyle + "_t";
        } else if (position == visibleCount - 1) {
            // The last line
            suffix = baseStyle + "_b";
        } else if (position > 0 && position < visibleCount - 1) {
            // Any middle line
            suffix = baseStyle + "_c";
        }

        return suffix;
    }

    /**
     * Paints v with a rounded rectangle of radius 8 sized to the view. A null or "-1" color gives
     * a white fill, and a name starting with "img" loads that resource ("imgtransp" gives plain
     * white). Any other value is read as hex pairs from the first two, next two and remaining
     * characters, and a styled border color adds a border of borderWidth. Example: "1A2B3C" gives
     * red 26, green 43 and blue 60.
     */
    void applyCellBackground(View v, String backgroundColor) {
        try {

            // Sizes are read at call time, so the drawable only matches the view once it has been
            // laid out, as it has been when onLayout calls this.
            int width = v.getWidth();
            int height = v.getHeight();

            String borderColor = Styles.getBorderColor(currentStyleName, "" + componentType);
            borderWidth = Styles.getBorderWidth(currentStyleName, "" + componentType);

            int[] fillRgb = null;
            int[] borderRgb = null;

            if ((backgroundColor == null) || (backgroundColor.equals("-1"))) {
                fillRgb = new int[3];
                fillRgb[0] = 255; // red
                fillRgb[1] = 255; // green
                fillRgb[2] = 255; // blue
                v.setBackgroundDrawable(new RoundedRectDrawable(width, height, 8, 8, fillRgb, false));
            } else if (backgroundColor.startsWith("img")) {
                if (backgroundColor.equals("imgtransp")) {
                    v.setBackgroundColor(Color.WHITE);
                } else {
                    v.setBackgroundDrawable(context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(backgroundColor)));
                }
            }

            else {
                fillRgb = new int[3];
                borderRgb = new int[3];

                fillRgb[0] = Integer.parseInt(backgroundColor.substring(0, 2), 16); // red
                fillRgb[1] = Integer.parseInt(backgroundColor.substring(2, 4), 16); // green
                fillRgb[2] = Integer.parseInt(backgroundColor.substring(4), 16); // blue
                // borderRgb is always non-null here, so the border depends only on a
                // border colour being styled.
                if ((borderRgb != null) && (borderColor != null)) {
                    borderRgb[0] = Integer.parseInt(borderColor.substring(0, 2), 16); // red
                    borderRgb[1] = Integer.parseInt(borderColor.substring(2, 4), 16); // green
                    borderRgb[2] = Integer.parseInt(borderColor.substring(4), 16); // blue
                    v.setBackgroundDrawable(new RoundedRectDrawable(width, height, 8, 8, fillRgb, borderRgb, borderWidth, true));
                } else {
                    v.setBackgroundDrawable(new RoundedRectDrawable(width, height, 8, 8, fillRgb, false));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps the style's vertical alignment 0, 1 and 2 to top, center and bottom; any other value
     * falls back to top.
     */
    private void applyGravity(LinearLayout.LayoutParams params) {
        int vAlign = Styles.GetComponentVerticalAlignment(currentStyleName, "" + componentType);
        switch (vAlign) {
        case 0:
            params.gravity = Gravity.TOP;
            break;
        case 1:
            params.gravity = Gravity.CENTER_VERTICAL;
            break;
        case 2:
            params.gravity = Gravity.BOTTOM;
            break;
        default:
            params.gravity = Gravity.TOP;
        }
    }

    /**
     * The parameter shadows the field, so the caller picks the style. This grid's own background
     * is set only when there are no per-row options, while paddings are loaded in every case.
     */
    private void applyRowBackground(String currentStyleName) {
        try {
            String backgroundColor = null;

            if (options == null) {

                backgroundColor = Styles.getBackgroundColor(currentStyleName, "" + componentType);

                if (backgroundColor != null) {
                    if (backgroundColor.startsWith("img")) {
                        if (backgroundColor.equals("imgtransp")) {
                            this.setBackgroundColor(Color.WHITE);
                        } else {
                            this.setBackgroundDrawable(ImageManager.getAdjImage(context, backgroundColor));
                        }
                    }

                    else if (!backgroundColor.equals("-1")) {
                        int[] colors = new int[3];
                        colors[0] = Integer.parseInt(backgroundColor.substring(0, 2), 16); // Ri
                        colors[1] = Integer.parseInt(backgroundColor.substring(2, 4), 16); // Gi
                        colors[2] = Integer.parseInt(backgroundColor.substring(4), 16); // Bi

                        this.setBackgroundColor(Color.rgb(colors[0], colors[1], colors[2]));
                    }
                }
            }

            cellVerticalPadding = Styles.getGridCellVerticalPadding(currentStyleName, "" + componentType);
            cellHorizontalPadding = Styles.getGridCellHorizontalPadding(currentStyleName, "" + componentType);

            rectHorPadding = Styles.getGridRectHorPadding(currentStyleName, "" + componentType);
            rectVerPadding = Styles.getGridRectVerPadding(currentStyleName, "" + componentType);
        } catch (Exception e) {
        }
    }

    /**
     * Applies styleName's background to currentRowLayout; addAbsoluteCell calls it with a row's
     * options entry and "-1" after adding that row and before replacing the layout.
     */
    private void applyBackgroundStyle(String styleName, String styleSuffix) {
        try {
            String backgroundColor = Styles.getBackgroundColor(styleName, styleSuffix);
            if (backgroundColor != null) {
                if (backgroundColor.startsWith("img")) {
                    if (backgroundColor.equals("imgtransp")) {
                        this.setBackgroundColor(Color.WHITE);
                    } else {
                        currentRowLayout.setBackgroundDrawable(ImageManager.getAdjImage(context, backgroundColor));
                    }
                } else if (!backgroundColor.equals("-1")) {
                    int[] colors = new int[3];
                    colors[0] = Integer.parseInt(backgroundColor.substring(0, 2), 16); // Ri

                    colors[1] = Integer.parseInt(backgroundColor.substring(2, 4), 16); // Gi
                    colors[2] = Integer.parseInt(backgroundColor.substring(4), 16); // Bi

                    currentRowLayout.setBackgroundColor(Color.rgb(colors[0], colors[1], colors[2]));
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Wraps this grid in a new horizontal, focusable row and returns it. The grid becomes the
     * wrapper's first child, and a view can have only one parent, so this is meant to be called
     * once per grid.
     */
    public LinearLayout createRow(int id, int position) {
        lastRow = position;
        lastRowId = id;
        wrapperRow = new LinearLayout(context);
        LinearLayout.LayoutParams params = null;
        // Only selection and repeating grids get explicit wrap-content params here; other wrappers
        // take whatever their container gives them.
        if (this.hasSelection || this.isRepeating) {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            wrapperRow.setLayoutParams(params);
            wrapperRow.setBackgroundColor(Color.TRANSPARENT);
        } else {
            wrapperRow.setBackgroundColor(Color.TRANSPARENT);
        }
        wrapperRow.setId(id);
        wrapperRow.setOrientation(HORIZONTAL);
        wrapperRow.setFocusable(true);
        wrapperRow.setEnabled(true);
        wrapperRow.setGravity(Gravity.CENTER_VERTICAL);
        wrapperRow.addView(this);

        // The arrow is added after the grid, so it sits at the right end of the row.
        if (hasClickAction) {
            if (actionTag != null && !actionTag.equals("-3")) {
                TextView arrowView = new TextView(context);
                arrowView.setId(243);
                arrowView.setBackgroundDrawable(ImageManager.getAdjImage(context, arrowImageName));
                wrapperRow.addView(arrowView);
                wrapperRow.setOnClickListener(new GridCellClickHandler(this));
            }
        }
        if (hasTouchAction) {
            if (actionTag != null && !actionTag.equals("-3")) {
                wrapperRow.setOnTouchListener(new GridCellTouchHandler(this));
            }
        }
        return wrapperRow;
    }

    /**
     * Converts columnPercents to pixels of the screen width in row-major order and records in the
     * shared gridCellWidthSpecified flag whether widths were given. Multiplying before dividing
     * keeps precision: with screenWidth 480 and columnCount 2, entry 3 at 25 sets cellWidths[1][1]
     * to 120. More entries than cells throw, and the catch clears the flag while earlier cells
     * keep their widths.
     */
    public void applyColumnWidths() {
        try {
            if (columnPercents != null) {
                ScreenManagerAppInterface.gridCellWidthSpecified = true;
                for (int i = 0; i < columnPercents.length; i++) {
                    cellWidths[i / columnCount][i % columnCount] = (columnPercents[i] * ScreenManager.screenWidth) / 100;
                }
            } else {
                ScreenManagerAppInterface.gridCellWidthSpecified = false;
            }
        } catch (Exception e) {
            ScreenManagerAppInterface.gridCellWidthSpecified = false;
        }
    }

    /**
     * Puts a CustomUI component into the current row inside its own wrap-content container and, on
     * the last column, commits the row to this grid. A component that is not a CustomUI throws at
     * the cast, and the catch skips placing it.
     */
    public void addCell(View component, int row, int column, LayoutParams params) {
        try {
            // Add common styling
            int hPadding = cellHorizontalPadding / 2;
            // Example: cellVerticalPadding 10 gives 5 pixels of margin above each cell; odd values
            // round down.
            int vPadding = cellVerticalPadding / 2;
            if (component != null) {
                // Registered in the shared popup hash before any layout work, so the component is
                // recorded even if a later step throws.
                ScreenManager.cvPopUpComponentHash.add(component);
            }
            params.setMargins(0, 0, 0, 0);
            setOrientation(VERTICAL);
            params.setMargins(hPadding, vPadding, 0, 0);
            if (component != null) {
                CustomUI custom = (CustomUI) component;
                LinearLayout container = new LinearLayout(context);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A component wider than the stored width raises it for later cells but gets
                // wrap-content now; otherwise its container is forced to the stored width.
                // Example: stored 120 and component 150 stores 150, while stored 120 and component
                // 80 gives an 80-wide component in a 120-wide container.
                if (cellWidths[row][column] < custom.getCompWidth()) {
                    cellWidths[row][column] = custom.getCompWidth();
                } else {
                    rowParams.width = cellWidths[row][column];
                }
                // Alignment type 2 centers the component inside its container.
                if (custom.getAlignType() == 2) {
                    rowParams.gravity = Gravity.CENTER_HORIZONTAL;
                    container.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                container.addView(component, params);
                currentRowLayout.addView(container, rowParams);

            }

            // On completion, params is reused for the row layout, adding a right margin and, on
            // the last row only, a bottom margin.
            if (column == columnCount - 1) {
                // Row is complete
                if (row == rowCount - 1) {
                    params.setMargins(hPadding, vPadding, hPadding, vPadding);
                } else {
                    params.setMargins(hPadding, vPadding, hPadding, 0);
                }

                if (currentRowLayout.getChildCount() > 0) {
                    // Add the row
                    addView(currentRowLayout, params);
                }
                // A new row starts even when the finished one was empty and not added.
                currentRowLayout = new LinearLayout(context);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Places a component either at a screen-percentage position inside parentLayout (alignLeft) or
     * in the current row, as addCell does. Before that, a series of type probes runs, each a cast
     * in its own try, so a failed cast skips only its own block. A null component passes every
     * cast and sets keypadView to null.
     */
    public void addAbsoluteCell(View component, int row, int column, LayoutParams params, int x, int y, AbsoluteLayout parentLayout, boolean alignLeft) {
        try {
            ImageComponent image = (ImageComponent) component;
            // Reached only for an ImageComponent, because the cast throws for any other type.
            hasInnerView = true;

        } catch (Exception e) {

        }

        try {
            KeypadTextInput keypad = (KeypadTextInput) component;
            ScreenManagerAppInterface.keypadView = keypad;
            if (keypad != null) {
                // A keypad at column columnCount, one past the last index, whose text is null,
                // empty or a single space is dropped: the method returns before the component is
                // registered or placed.
                if (column == columnCount) {
                    if (keypad.text == null || keypad.text.equals("")) {
                        return;
                    }

                    else if (keypad.text.equals(" ")) {

                        return;
                    }
                }
            }

        } catch (Exception e) {
        }

        try {
            ButtonUI button = (ButtonUI) component;
            ScreenManagerAppInterface.keypadView = button;
        } catch (Exception e) {

        }

        try {
            EditFieldHolder editField = (EditFieldHolder) component;
            ScreenManagerAppInterface.keypadView = editField;
        } catch (Exception e) {

        }

        try {
            CustomUI custom = (CustomUI) component;
            if (custom != null) {
                if (!hasTextInput) {
                    // Type 23 marks a text input.
                    if (custom.getComponentType() == 23) {
                        hasTextInput = true;
                    }
                }
            }

        } catch (Exception e) {

        }

        try {
            // Missing params default to wrap-content in both directions.
            if (params == null) {
                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            if (component != null) {
                ScreenManager.cvScrComponentHash.add(component);
            }

            setOrientation(VERTICAL);

            if (alignLeft) {
                // Example: with screenWidth 480 and x 25, posXTop is 120; y maps against
                // screenHeight the same way.
                int posXTop = (ScreenManager.screenWidth * x) / 100;
                int posYTop = (ScreenManager.screenHeight * y) / 100;

                AbsoluteLayout.LayoutParams xyparams = new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, posXTop, posYTop);
                if (component != null) {
                    parentLayout.addView(component, xyparams);
                    // parentLayout is added to this grid once, at the last row and column, whether
                    // or not that cell holds a component, so it must not already have a parent.
                    if (row == rowCount - 1) {
                        if (column == columnCount - 1) {
                            addView(parentLayout);
                        }
                    }
                }

                else {
                    if (row == rowCount - 1) {
                        if (column == columnCount - 1) {
                            addView(parentLayout);
                        }
                    }
                }

            } else {
                if (component != null) {
                    params.setMargins(0, 0, 0, 0);
                }
                if (component != null) {
                    CustomUI custom = (CustomUI) component;
                    LinearLayout container = new LinearLayout(context);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // A column at or past columnCount has no cellWidths slot, so its width is not
                    // tracked and the container stays wrap-content.
                    if (column >= columnCount) {} else if (cellWidths[row][column] < custom.getCompWidth()) {
                        cellWidths[row][column] = custom.getCompWidth();

                    } else {
                        rowParams.width = cellWidths[row][column];
                    }
                    // Type 2 centers and type 1 right-aligns; other types keep the default
                    // alignment.
                    if (custom.getAlignType() == 2) {
                        rowParams.gravity = Gravity.CENTER_HORIZONTAL;
                        container.setGravity(Gravity.CENTER_HORIZONTAL);
                    } else if (custom.getAlignType() == 1) {
                        rowParams.gravity = Gravity.RIGHT;
                        container.setGravity(Gravity.RIGHT);
                    }
                    // The style's vertical gravity is applied to both the component and its
                    // container.
                    applyGravity(params);
                    applyGravity(rowParams);
                    container.addView(component, params);
                    currentRowLayout.addView(container, rowParams);
                }

                // Overflow columns never complete a row; only column columnCount - 1 does.
                if (column >= columnCount) {} else {
                    if (column == columnCount - 1) {
                        // Row is complete
                        if (currentRowLayout.getChildCount() > 0) {
                            // Add the row
                            currentRowLayout.setPadding(cellHorizontalPadding, cellVerticalPadding, cellHorizontalPadding, cellVerticalPadding);
                            addView(currentRowLayout);

                        }
                        // Separators go only between rows, never after the last one, and only for
                        // repeating grids or for selection grids when repeatValue is 0, with grid
                        // lines shown and no per-row options.
                        if (isRepeating || (hasSelection && ScreenManagerAppInterface.repeatValue == 0)) {
                            if (row < rowCount - 1) {
                                // Add a separator
                                if (showsGridLines) {
                                    if (options == null) {
                                        if (row != rowCount - 1) {
                                            addSeparatorRow();
                                        }
                                    }
                                }

                            }
                        }
                        if (options != null) {
                            // options needs an entry for every row; a missing one throws before
                            // the row layout is replaced.
                            applyBackgroundStyle(options[row], "-1");
                        }
                        currentRowLayout = new LinearLayout(context);
                    }
                }

            }

        } catch (Exception e) {
        }
    }

    public void addSeparatorRow() {
        separatorRow = new TableRow(context);
        borderWidth = Styles.getBorderWidth(currentStyleName, "" + componentType);
        // cellParams is shared by all separators, so each call rewrites the margins for every one:
        // borderWidth on both sides and half the vertical padding above.
        cellParams.setMargins(borderWidth, cellVerticalPadding / 2, borderWidth, 0);
        separatorRow.setBackgroundDrawable(separatorDrawable);
        addView(separatorRow, cellParams);
    }

    /**
     * Repaints the selection background only when the bounds change, and only after the children
     * are laid out, so the drawable matches the new size. Selection grids without options become
     * transparent when autoSize is on and they are bordered or repeating. Otherwise they get the
     * styled rounded background, on the wrapper row when autoSize is off and a wrapper exists,
     * else on this grid.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            super.onLayout(changed, l, t, r, b);
            try {

                String backgroundColor = Styles.getBackgroundColor(currentStyleName, "" + componentType);
                if (hasSelection && options == null) {

                    if (autoSize) {
                        if (isBordered || isRepeating) {
                            this.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            applyCellBackground(this, backgroundColor);
                        }
                    } else {
                        if (wrapperRow != null) {
                            applyCellBackground(wrapperRow, backgroundColor);
                        }

                        else {
                            applyCellBackground(this, backgroundColor);
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }
}
