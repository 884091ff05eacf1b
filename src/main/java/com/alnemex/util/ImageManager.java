package com.alnemex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.alnemex.database.DbStringLoader;
import com.alnemex.ui.ScreenManager;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

public class ImageManager {
	

	
	private static Hashtable drawableCache;
	private static Hashtable scrImageCache;
	
	static {
		
		vimgFolder = new String[]{"/large"};
        ImageManager.vfolderSize = 0;
        ImageManager.drawableCache = new Hashtable(50);
        ImageManager.scrImageCache = new Hashtable(50);
	}
	
	

	/**
	 * Clears the cached images.
	 * 
	 */
	public static void clearImageCache() {
		try {
			ImageManager.drawableCache.clear();
			ImageManager.scrImageCache.clear();
		} catch (Exception e) {
		} // No need to handle 
	}
	/**
	 * Function to return ajusted image of server sent image and local images
	 * @param  strImagePath
	 * @return Image
	 */
	public static Drawable getAdjImage(final Context context, final String strImagePath)
	{
		Drawable image = getImageFrmTempl(context,strImagePath);
		if(image == null)
		{
			image = getImage(context, strImagePath);
		}
		return image;
	}
	
	/**
	 * Function to return the local image
	 * @param  strImagePath
	 * @return Image
	 */
	public static Drawable getAdjImageLine(final Context context, final String strImagePath)
	{
		// Always null, so this always loads the local resource and skips the template.
		Drawable image = null;
		
		if(image == null)
		{
			image = getImage(context, strImagePath);
		}
		return image;
	}
	
	
	/**
	 * Creates a new image object, stores it in a Hash table and returns it.
	 * Returns null if the image is already held as a screen image.
	 * 
	 */
	public static Drawable getImage(final Context context, final String imagePath) {
		Drawable newDrawable = null;
		try {
			// A path already cached as a screen image yields null here, so callers get no plain
			// drawable for it.
			if(ImageManager.scrImageCache.get(imagePath) != null)
				return newDrawable;
					
			// Every call reloads and overwrites the cached entry; the cache stores results but is
			// never read to skip loading.
			ImageManager.drawableCache.put(imagePath, context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(imagePath)));
			newDrawable = (Drawable)ImageManager.drawableCache.get(imagePath);
		} catch (Exception exception) {
		} finally {
		}
		return newDrawable;
	}

	
	/**
	 * Function to return image object from template
	 * @param  imName
	 * @return image decoded from the stored template data, or null
	 */

	public static Drawable getImageFrmTempl(final Context context, final String imName )
	{
		Drawable img=null;
		String imgblob = null;
		try{
			
			 imgblob = DbStringLoader.getString(context,imName,3);
			
		// Null or empty template data falls back to the caller's local resource lookup in
		// getAdjImage.
		if(!(imgblob == null || imgblob.equals("")))
			{
				final byte[] imageBytes = ImageDataDecoder.decode(imgblob);
				// Decode failures are swallowed and give null, which also triggers the fallback.
				img = Drawable.createFromStream(  new ByteArrayInputStream(imageBytes), imName);
			}
		}catch (Exception exception) 
		{
		} 
		finally 
		{	
		}
		return img;
	}
	
	/**
	 * Image strips are not supported; always returns null.
	 * @param strImage
	 * @param noOfImage
	 * @return
	 */
	public static Drawable[] getImageFromImgStrip(final Bitmap strImage , final byte noOfImage ){
		
		return null;
	}
	
	/**
	 * Creates a new image object and returns it. A Hash table is
	 * used to cache the object for reuse.
	 * 
	 */
	public static BitmapDrawable getScrImage(final Context context, final String imagePath) {
		
		BitmapDrawable scrnImage = null;
		
		try {
			if(ImageManager.scrImageCache.get(imagePath) != null)
			{			
				scrnImage = ((BitmapDrawable)ImageManager.scrImageCache.get(imagePath));
				// Mirror tiling is applied only when tiling is not requested, on both cached and
				// new images.
				if(!ScreenManager.cvscreenManagerAppInterface.isTileReq )
				{
					scrnImage.setTileModeXY(Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
				}
			}
			else
			{			
				final BitmapFactory.Options options = new BitmapFactory.Options();
				// Lets the decoder purge and share pixel memory; these flags only take effect on
				// older Android releases.
				options.inPurgeable = true;
				options.inInputShareable=true;
				
				final Bitmap bImg = BitmapFactory.decodeResource(context.getResources(), ScreenManager.cvscreenManagerAppInterface.getResourceID(imagePath),options);
				final  BitmapDrawable bmpDraw = new BitmapDrawable(bImg);
				if(!ScreenManager.cvscreenManagerAppInterface.isTileReq )
				{
					bmpDraw.setTileModeXY(Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
				}
				// Screen images are cached until clearImageCache; removeImage only clears
				// drawableCache.
				ImageManager.scrImageCache.put(imagePath, bmpDraw);
				scrnImage = (BitmapDrawable) ImageManager.scrImageCache.get(imagePath);
			}
		} catch (Exception exception) {
			
		} finally {
		}
		return scrnImage;
	}
	
	/**
	 * Removes an image to allow garbage collection.
	 * 
	 */
	public static void removeImage(final String imageName) {
		ImageManager.drawableCache.remove(imageName);
	}
	
	/**
	 * Four widths are listed while vimgFolder holds one entry, so the two arrays do not line up
	 * index for index.
	 */
	public final static int[] vimgWidths = {150, 210, 320, 450};
    public static final String[] vimgFolder;
    public static int vfolderSize;
    
}
