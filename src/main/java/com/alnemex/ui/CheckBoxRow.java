/*
 * Builds one row of a selectable list as a RelativeLayout with two groups. On the left are an icon
 * and a styled label; on the right are a checkbox and a drag handle. The context, style and tab
 * data come from the owning SelectableListAdapter, and the checkbox and drag handle listeners
 * receive both the row and its owner. The constructor also re-adds every tab of the owner's
 * tabLayout with the params that match checkedStates, so that array and both params arrays need an
 * entry for each tab.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnemex.util.ImageManager;

class CheckBoxRow extends RelativeLayout
{
	/**
	 * The left group is pinned to the parent's left edge and centred vertically; the right group
	 * is pinned to the right edge.
	 */
	LinearLayout leftRow;
	RelativeLayout.LayoutParams leftParams;
	ImageView icon;
	LinearLayout rightRow;
	RelativeLayout.LayoutParams rightParams;
	ImageView dragHandle;

	final SelectableListAdapter owner;

	public CheckBoxRow(SelectableListAdapter owner, Context context, String text, CheckBox checkbox, boolean checked,
			String imageName) 
	{
		super(context);
		this.owner = owner;
		/* creating the first set of layout */
		leftRow = new LinearLayout(this.owner.context);
		leftRow.setOrientation(LinearLayout.HORIZONTAL);
		leftRow.setGravity(Gravity.CENTER_VERTICAL);
		leftParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		/* creating icon for index */
		icon = new ImageView(context);
		Drawable iconImage = ImageManager.getAdjImage(this.owner.context, imageName);
		icon.setBackgroundDrawable(iconImage);
		
		/* creating label text */
		TextView textview = new TextView(this.owner.context);
		textview.setText(text);
		textview.setTypeface(Styles.getTypefaceTextStyle(this.owner.styleName,
				this.owner.styleId + ""));
		textview.setTextColor(Styles.getTextColor(this.owner.styleName,
				this.owner.styleId + ""));
		textview.setTextSize(Styles.getTextSize(this.owner.styleName,
				this.owner.styleId + ""));
		
		// When the icon image lookup yields no drawable, the label is given RelativeLayout params
		// asking for alignment to the right edge.
		if(icon.getBackground() == null)
		{
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			textview.setLayoutParams(textParams);
		}
		
		/* add image and textView to the first Layout */
		leftRow.addView(icon);
		leftRow.addView(textview);
		leftRow.setLayoutParams(leftParams);
		
		/* add the first layout to the this layout */
		this.addView(leftRow);

		/* creating the second set of layout */
		rightRow = new LinearLayout(this.owner.context);
		rightRow.setOrientation(LinearLayout.HORIZONTAL);
		rightRow.setGravity(Gravity.CENTER_VERTICAL);
		rightParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The checked state is set before the change listener is attached, so this initial value
		// does not reach CheckedChangeListener.
		checkbox.setChecked(checked);
		this.owner.applyStyle(checkbox, GridLayoutView.checkBoxStyle);
		checkbox.setOnCheckedChangeListener(new CheckedChangeListener(this, this.owner));
		
		/* creating draghandle image */
		dragHandle = new ImageView(context);
		Drawable dragImage = ImageManager.getAdjImage(this.owner.context, ScreenManager.cvscreenManagerAppInterface.getPersonaliseDragImage());
		dragHandle.setBackgroundDrawable(dragImage);
		dragHandle.setOnTouchListener(new PressStateListener(this, this.owner));

		/* re-apply each tab's layout params according to its checked state */
		for (int c = 0; c < this.owner.tabLayout.getChildCount(); c++) 
		{
			this.owner.tabLayout.currentChild = this.owner.tabLayout.getChildAt(c);
			if (this.owner.checkedStates[c] == true) 
			{
				this.owner.tabLayout.addItem(this.owner.tabLayout.currentChild, this.owner.tabLayout.selectedParams[c]);
			} 
			else 
			{
				this.owner.tabLayout.addItem(this.owner.tabLayout.currentChild, this.owner.tabLayout.unselectedParams[c]);
			}
		}

		/* add checkbox and draghandle image to the second layout */
		rightRow.addView(checkbox);
		rightRow.addView(dragHandle);
		rightRow.setLayoutParams(rightParams);
		
		/* add the second layout to the this layout */
		this.addView(rightRow);
	}
}
