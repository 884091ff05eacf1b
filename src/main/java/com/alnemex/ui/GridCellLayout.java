/*
 * Builds one row of a combo box list as a RelativeLayout: a primary TextView (id 2), an optional
 * secondary TextView fed from combo.secondaryValues, and, only when the row belongs to a menu, a
 * radio ImageView (id 1) on the right that is marked for the combo's selected index. Row height
 * and paddings come from Styles, looked up with the combo's style key and style id.
 * ScreenManager.isRightAlign swaps which array feeds the primary and secondary texts. Children are
 * placed with RelativeLayout rules that name sibling ids, so each id is assigned before any rule
 * refers to it.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GridCellLayout extends RelativeLayout 
{
   /**
    * Supplies the style key and id, the value arrays, selectedIndex and wrapText that are read
    * while the row is built.
    */
   final ComboBoxUI combo;


    public GridCellLayout(ComboBoxUI combo, Context context , int index,boolean isAttachedToMenu) {

        super(context);
        this.combo = combo;
        ImageView radioBtn = new ImageView(context);
        // The id is set here because the text layout rules below name it with LEFT_OF before the
        // radio view is added.
        radioBtn.setId(1);
        /* Setting height of Each Cell in the ListView. Following will come as percentage value */
        if(isAttachedToMenu) 
        {
        	// Row height is a percentage of screen height, and a 0 from Styles falls back to 8. On
        	// an 800-pixel-high screen the row is then at least 800*8/100 = 64 pixels.
        	int tableRowHeight = Styles.getTableRowHeight(combo.styleKey, combo.styleId+"");
        	if(tableRowHeight == 0 ){
        		tableRowHeight = 8;
        	}
        	setMinimumHeight(ScreenManager.screenHeight *tableRowHeight/100);
        }
        int topPadding = Styles.getGridCellVerticalPadding(combo.styleKey,combo.styleId+"");
        int leftPadding = Styles.getGridCellHorizontalPadding(combo.styleKey,combo.styleId+"");
        
        RelativeLayout.LayoutParams secondaryParams=null;
        RelativeLayout.LayoutParams textViewLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if(isAttachedToMenu) 
        {
            textViewLayout.setMargins(leftPadding, topPadding, leftPadding, topPadding);
        }
        textViewLayout.addRule(RelativeLayout.CENTER_VERTICAL );

        TextView cellTextView = new TextView(context);

        cellTextView.setId(2);
        /* Setting the values for each cell */
        if(combo.dataValues!=null && combo.dataValues.length>= index)
        {
            if(ScreenManager.isRightAlign)
            {
                if(combo.secondaryValues!=null)
                {
                    // With right alignment and secondary values, the two texts swap: this view
                    // shows the secondary value, and the data value goes to the secondary view
                    // below.
                    cellTextView.setText(combo.secondaryValues[index]);
                }
                else
                {
                    cellTextView.setText(combo.dataValues[index]);
                    if(isAttachedToMenu) 
                    {
                        textViewLayout.addRule(LEFT_OF ,radioBtn.getId());
                    }
                    else
                    {
                        // Outside a menu there is no radio to sit left of, so the text is pinned
                        // to the parent's right edge and right-aligned instead.
                        textViewLayout.addRule(ALIGN_PARENT_RIGHT, TRUE);
                        cellTextView.setGravity(Gravity.RIGHT);
                    }
                }
            }
            else
            {
                cellTextView.setText(combo.dataValues[index]);
            }
        }
        cellTextView.setTextSize( 15.0F );
        cellTextView.setTextColor(Color.BLACK);
        // Menu rows and combos with wrapText may wrap. Every other row stays on one line that ends
        // in an ellipsis.
        if(!isAttachedToMenu &&!combo.wrapText) 
        {
            cellTextView.setSingleLine(true);
             cellTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        addView(cellTextView,textViewLayout);  			
     
        if( combo.secondaryValues != null )
        {
            secondaryParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            
               // The secondary text sits between the primary text and the radio slot.
               secondaryParams.addRule( RelativeLayout.LEFT_OF , radioBtn.getId() );
               secondaryParams.addRule(RelativeLayout.RIGHT_OF,cellTextView.getId());
            secondaryParams.addRule( RelativeLayout.CENTER_VERTICAL );
           
        }

        if( combo.secondaryValues != null && combo.dataValues != null ) 
        {
            TextView secondaryText = new TextView(context);
            
            if(ScreenManager.isRightAlign)
            {
                secondaryText.setText(combo.dataValues[index]); 
            }
            else
            {
              secondaryText.setText(combo.secondaryValues[index]);
            }
            secondaryText.setTextSize(15.0F);
            secondaryText.setTextColor(Color.BLACK);
                 secondaryText.setGravity(Gravity.RIGHT);
                 if(!isAttachedToMenu)
                 {
                     secondaryText.setSingleLine(true);
                     secondaryText.setEllipsize(TextUtils.TruncateAt.END) ;
                     // No radio is added outside a menu, so the secondary text is pinned to the
                     // right edge instead.
                     secondaryParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
                 }
            addView( secondaryText , secondaryParams );
        }

        // Rows outside a menu end here, without a radio button.
        if( !isAttachedToMenu ) return;
               
        RelativeLayout.LayoutParams imageViewLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageViewLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
         if(isAttachedToMenu) {
        imageViewLayout.setMargins(leftPadding, topPadding, leftPadding, topPadding);}
        imageViewLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        
        
        // The radio is on only for the row whose index matches the combo's selected index.
        if( combo.selectedIndex == index)
            radioBtn.setBackgroundResource(android.R.drawable.radiobutton_on_background);
        else
            radioBtn.setBackgroundResource(android.R.drawable.radiobutton_off_background);
       	    
        addView(radioBtn,imageViewLayout);
    }
}
