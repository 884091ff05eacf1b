/*
 * Supplies one image per entry of the owning group's normalImages array. Each position gets a
 * newly built ImageView whose ID equals that position. The view carries click and touch listeners
 * that lead back to the group, and a focus listener that holds this adapter.
 */
package com.alnemex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class ImageAdapter extends BaseAdapter {
    
    final ImageButtonGroup owner;
    
    ImageAdapter(ImageButtonGroup buttonGroup) {
	    owner = buttonGroup;
    }
    
    //---returns the number of images---
    public int getCount() {
	    return owner.normalImages.length;
    }
    
    //---returns the item, which is its position--- 
    public Object getItem(int position) {
	    // The item and the item ID are both just the position.
	    return position;
    } 
    
    public long getItemId(int position) {
	    return position;
    } 
    
    //---returns an ImageView view---
    public View getView(int position, View convertView,
	    ViewGroup parent) {
	    ImageView imageView=new ImageView(owner.context);
	    imageView.setPadding(5, 5, 5, 5);
	    imageView.setId(position);
	    // An image name with no matching resource (-1) leaves the view without a drawable, but it
	    // still gets its padding, ID and listeners.
	    int id = ScreenManager.cvscreenManagerAppInterface.getResourceID(owner.normalImages[position]);
	    if (id != -1)
	        imageView.setImageDrawable(owner.context.getResources().getDrawable(id));
	    imageView.setOnClickListener(new ViewClickListener(owner));
	    imageView.setOnTouchListener(new ViewTouchListener(owner));
        imageView.setOnFocusChangeListener(new ImageFocusListener(this));
	    return imageView;              
	
    }

}
