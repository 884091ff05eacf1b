/*
 * Loads drawable resources by name and resizes bitmaps. A lookup whose decode yields null or
 * throws is retried with ResourceNames.fallbackResourceName, so callers get either the requested
 * image, the fallback image, or null when both are absent. decodeResource catches every exception
 * itself and reports failure only as a null return.
 */
package com.alnemex.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public final class BitmapLoader {
	public static Bitmap loadBitmapByName(Context context, String resourceName){
		Bitmap bitmap = null;
		
		Resources resources  = context.getResources();
		
		try {
			// The name is lowercased and trimmed unless it is null or exactly one space, because
			// drawable resource names are looked up in lowercase.
			if(resourceName!=null&&resourceName.equals(" ")==false)
				resourceName = resourceName.toLowerCase().trim();
			
			// getIdentifier returns 0 for a name it does not know; decoding that id fails, and the
			// null result sends control into the fallback branch below.
			int resourceId = resources.getIdentifier(resourceName, "drawable", context.getPackageName());
			
			bitmap = decodeResource(resources, resourceId);
			
			if(bitmap==null)
			{
				resourceId = resources.getIdentifier(ResourceNames.fallbackResourceName, "drawable", context.getPackageName());
				
				bitmap = decodeResource(resources, resourceId);
			}
		} catch (Exception e) {
			int resourceId = resources.getIdentifier(ResourceNames.fallbackResourceName, "drawable", context.getPackageName());
			
			bitmap = decodeResource(resources, resourceId);
		}
		
		return bitmap;
	}
	
	public static Bitmap decodeResource(Resources resources, int resourceIdentifier){
		Bitmap bitmap = null;
		
		try {
			bitmap = BitmapFactory.decodeResource(resources, resourceIdentifier);
		} catch (Exception e) {
		}
		
		return bitmap;
	}

	/**
	 * The height comes before the width here. For example, a 100x50 source with newHeight 20 and
	 * newWidth 40 gives scale factors 0.4 and 0.4 and a 40x20 result.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapOrg, int newHeight, int newWidth) 
	{
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();

		
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		
		Matrix matrix = new Matrix();

		matrix.postScale(scaleWidth, scaleHeight);

		// Passing false as the filter flag scales without bitmap filtering.
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, false);

		
		return resizedBitmap;
	}
}
