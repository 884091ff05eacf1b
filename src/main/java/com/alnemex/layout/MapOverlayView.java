/*
 * Draws the augmented-reality overlay above the camera preview: landmark balloons, an information
 * panel for the selected landmark, a compass with one dot per point, and the mode and lock icons.
 * setData stores the frame's inputs, and onDraw runs drawFrame only while the view is active.
 * Inside a frame, drawBalloons clears the canvas, chooses the highlighted balloon, records its map
 * position in targetX and targetY, and draws its label. drawCompass runs next and reads that
 * target to pick the highlighted dot, so the call order matters. Selection and lock state are
 * shared through static fields of ARLayout, which this view both reads and writes.
 */
package com.alnemex.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.view.View;

import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.ScreenManagerAppInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class MapOverlayView extends View {
	
	/**
	 * Positions and heights of the mode, lock and action-arrow icons from the most recent frame,
	 * written by drawStatusIcons and drawLandmarkLabel.
	 */
	float lockX, lockY, birdX, birdY, lockHeight, birdHeight, arrowX, arrowY, arrowHeight;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public boolean compassHidden = false;
	float compassX = 0;
	float compassY = 0;
	/**
	 * A value of 30 together with zero compassX and compassY marks the compass as not yet sized;
	 * drawCompass tests for exactly this combination.
	 */
	float compassSize = 30;
	static int maxTextLines = 6;
	/**
	 * Set by drawLandmarkLabel when the shown landmark has an action. triggerAction passes it on,
	 * and actionArg is true only in that case.
	 */
	String actionName = null;
	boolean actionArg = false;

	// length of the first line when a balloon label is split in two
	private int textSplitIndex;
	
	int selectedIndex = 0;
	
	double zoomLevel = 0;
		
	private ArrayList balloons = null;
	private ArrayList points = null;
	private Landmark selectedLandmark = null;
	
	private float heading = 0;
	private float pitch = 0;
	private float roll = 0;
	private boolean active = false;
	
	/**
	 * Map coordinates of the highlighted balloon, set in drawBalloons. drawCompass compares them,
	 * truncated to int, with each compass point.
	 */
	private double targetX = 0;
	private double targetY = 0;	
	
	/**
	 * While true, drawFrame keeps showing a label only as long as navigationTarget is still among
	 * the balloons.
	 */
	boolean navigating;
	Landmark navigationTarget;
	
	private int textGap;
	
	Context context;
	
	public MapOverlayView(Context context)
	{
		super(context);
		this.context = context;
		
		navigating = false;
		navigationTarget = null;
	} 

	/**
	 * Finds the balloon whose screenX is closest to the horizontal centre of the view. Each
	 * distance is |screenX - width/2| and is stored as the balloon's sortKey. For example, with
	 * width 400 and screenX values 150, 230 and 170, the distances are 50, 30 and 30. The minimum
	 * is 30, and the backward scan ends on index 1, so on a tie the lowest index wins. Returns -1
	 * for an empty list or when anything throws.
	 */
	private int findNearestIndex(ArrayList balloons)
	{
		int index = -1;
		try {
			int[] screenPositions = new int[balloons.size()];
			int[] distanceFromMiddle = new int[balloons.size()];
			int x;
			
			// distance of each balloon from the horizontal middle of the view
			for(int i = (balloons.size() - 1); i >= 0; i--){
				Balloon balloon = (Balloon) balloons.get(i);
				x = (int) balloon.screenX;
				screenPositions[i] = x;
				distanceFromMiddle[i] = x - getWidth() / 2;
				 
				if(distanceFromMiddle[i]<0)
					distanceFromMiddle[i] = -distanceFromMiddle[i];
				balloon.setSortKey(distanceFromMiddle[i]);
			}
			
			// The sort is only used to get the minimum in element 0. After sorting, the array no
			// longer lines up with the balloons, so the match goes through each balloon's sortKey.
			Arrays.sort(distanceFromMiddle);
			for(int i = (balloons.size() - 1); i >= 0; i--){
				Balloon balloon = (Balloon) balloons.get(i);
				
				if(distanceFromMiddle[0] == (int) balloon.sortKey){
					index = i;
				}
			}
			
		} catch (Exception e) {
		}
		return index;
	}
	
	/**
	 * Breaks text into lines no wider than lineWidth pixels, cutting at the last space that fits.
	 * For example, if 10 characters of "hello big world" fit, the first slice is "hello big ",
	 * which is cut at its space to "hello big"; the space is skipped, and "world" is short enough
	 * to be added whole, giving two lines. Null text yields an empty Vector.
	 */
	public static Vector wrapText(String text, Paint paint, int lineWidth) {
		Vector wrapped = null; 
		try {
			wrapped = new Vector(); 
			String rest = text; 
			if(text!=null)
			{
				// measure the string length, if less than the available space, no need to break it.
				int width = (int)paint.measureText(text); 
				// Only text strictly narrower than lineWidth is kept whole; text of exactly that
				// width goes through the loop.
				if(width<lineWidth)
					wrapped.add(text);
				else
				{
					while (true){ 
						// break the text into max lineWidth width (in pixels)
						int fitCount = paint.breakText(rest, true, lineWidth, null); 

						// breakText counts characters that fit; this test leaves the loop if none
						// fit, or if it reports more than the string holds.
						if (fitCount == 0 || fitCount > rest.length()) 
							break;
						String first = rest.substring(0, fitCount); 
						
						// dont split words, look for the last space upto the already known max characters.
						int breakPoint = first.lastIndexOf(" ");
						// A part with no space after its first character is cut where the width
						// runs out.
						if (breakPoint <= 0)
							breakPoint = fitCount;
						first = rest.substring(0, breakPoint);

						// add the substring to the vector
						wrapped.add(first);

						// increment the pointer 
						int lineLength = first.length(); 
						if(lineLength>0)
						{
							// Skips exactly one space at the cut, so the next line does not start
							// with it.
							if (lineLength < rest.length() && rest.charAt(lineLength) == ' ')
								lineLength++;
							rest = rest.substring(lineLength);
						}
						
						// The remaining text is compared by character count with this line's fit
						// count, not measured in pixels, before it is added as the last line.
						if((rest==null) || (rest.length()<=fitCount))
						{
							if(rest.length()>0)
								wrapped.add(rest);
							break; 
						}
					} 
				}
			}
		} 
		catch (Exception e) {
		}
		
		return wrapped; 
	} 

	/**
	 * Draws the mode icon at the bottom left, bottom-aligned at popupBottom with a 10*scaleFactor
	 * margin: the bird icon in bird-view mode, otherwise the eye icon. The lock or unlock icon is
	 * drawn to its right. For example, with scale 1, a 40x40 eye icon and popupBottom 800, the eye
	 * is drawn at (10, 750) and the lock icon starts at x = 60. The bitmaps are reloaded on every
	 * call.
	 */
	private void drawStatusIcons(Canvas canvas, float scaleFactor, int popupBottom)
	{
		try {
			Bitmap modeBitmap = null;

			Bitmap bitmapEye = BitmapLoader.loadBitmapByName(context, "imgeye");
			modeBitmap = BitmapLoader.loadBitmapByName(context, "imgbird");
		
			float offset = 0;
			// If the mode bitmap fails to load, offset stays 0 and the lock icon is drawn at the
			// left edge.
			if (ARLayout.birdViewMode == true)
			{
				if (modeBitmap != null)
				{
					canvas.drawBitmap(modeBitmap, (10 * scaleFactor), popupBottom - modeBitmap.getHeight() - (10 * scaleFactor), null);

			    	offset = (20 * scaleFactor) + modeBitmap.getWidth();

			    	birdX = (10 * scaleFactor);
			    	birdY = popupBottom - modeBitmap.getHeight() - (10 * scaleFactor);
			    	birdHeight = modeBitmap.getHeight();
				}
			}
			else
			{
				if (bitmapEye != null)
				{
					canvas.drawBitmap(bitmapEye, (10 * scaleFactor), popupBottom - bitmapEye.getHeight() - (10 * scaleFactor), null);

			    	offset = (20 * scaleFactor) + bitmapEye.getWidth();

		    	 	modeBitmap = bitmapEye;
		    	 	
			    	birdX = (10 * scaleFactor);
			    	birdY = popupBottom - modeBitmap.getHeight() - (10 * scaleFactor);
			    	birdHeight = modeBitmap.getHeight();
				}
			}

    	 	Bitmap bitmapUnlock = BitmapLoader.loadBitmapByName(context, "imgunlock"); 
			Bitmap bitmapLock = BitmapLoader.loadBitmapByName(context, "imglock"); 

			if (ARLayout.locked == true)
		     {
				if (bitmapUnlock != null)
				{
					canvas.drawBitmap(bitmapLock, offset, popupBottom - bitmapLock.getHeight() - (10 * scaleFactor), null);

			    	lockX = offset;
			    	lockY = popupBottom - bitmapLock.getHeight() - (10 * scaleFactor);
			    	lockHeight = bitmapLock.getHeight();
				}
		     }
			else{
				if (bitmapUnlock != null)
				{
			    	canvas.drawBitmap(bitmapUnlock, offset, popupBottom - bitmapUnlock.getHeight() - (10 * scaleFactor), null);
				    
			    	lockX = offset;
			    	lockY = popupBottom - bitmapUnlock.getHeight() - (10 * scaleFactor);
			    	lockHeight = bitmapUnlock.getHeight();					
				}					
			}
		}
		catch (Exception e) 
		{
		}
	}
	/**
	 * Draws the information panel for one landmark. The text width is the view width minus the
	 * icon width plus 12*scaleFactor, and minus the arrow width when there is an action. The panel
	 * height comes from the wrapped title and description line counts. The panel starts just below
	 * the lock icon. It also records the action arrow's position and the action name for
	 * triggerAction.
	 */
	private void drawLandmarkLabel(Canvas canvas, Landmark landmark)
	{
		try {
			if(canvas==null)
				return;
		
			Bitmap bmArrow = null;
			
			if(landmark.action!=null)
			{
				bmArrow = BitmapLoader.loadBitmapByName(context, "imgararrow");
			}
			
			float scaleFactor = getWidth() / ScreenManager.screenWidth;
			int textWidth = getWidth();
			int lineHeights = 0;
			// This is the default top of the panel; it is replaced whenever the lock bitmap loads.
			int position = getHeight() * 3 / 4;
			int bitmapHeight = 0;
			
			if(landmark!=null && landmark.iconName!=null)
			{
				Bitmap bitmap = BitmapLoader.loadBitmapByName(context, landmark.iconName);
				
				if(bitmap!=null)
				{
					bitmapHeight = bitmap.getHeight();
					textWidth -= bitmap.getWidth() + (int)(12f * scaleFactor);
				}
				
				if(bmArrow!=null)
				{
					textWidth -= bmArrow.getWidth();
				}
			}
					
			if(landmark.title!=null)
				lineHeights += (countLines(landmark.title, paint, textWidth))*(ARLayout.titleTextSize + 5f * scaleFactor);
			if(landmark.description!=null)
			{
				lineHeights += (countLines(landmark.description, paint, textWidth))*(ARLayout.descriptionTextSize + 5f * scaleFactor);
			}
			// Keeps the panel at least as tall as the icon plus 10*scaleFactor of padding.
			if(lineHeights<bitmapHeight)
				lineHeights = (int)(10f * scaleFactor) + bitmapHeight;
			
			// place the label below the lock icon
			Bitmap lockBitmap = BitmapLoader.loadBitmapByName(context, "imglock");
			if (lockBitmap != null)
        	{
        		// lockY was written by drawStatusIcons, which drawBalloons calls after this
        		// method, so the value comes from the previous frame (0 on the first frame).
        		position = (int) lockY + lockBitmap.getHeight();
        	}

			// labelBackground selects the panel fill. Null or "imgtransp" gives a white rectangle,
			// any other "img" name is a drawable stretched to the panel, "-1" draws no background,
			// and anything else is read as hex RRGGBB.
			if(ARLayout.labelBackground!=null)
			{
				if(ARLayout.labelBackground.startsWith("img"))
				{
					if(ARLayout.labelBackground.equals("imgtransp"))
					{
						paint.setARGB(0xff, 0xff, 0xff, 0xff);
						canvas.drawRect(0, position, getWidth(), position + lineHeights + (int)(10f * scaleFactor), paint);
					}
					else
					{
						Bitmap bitmap = BitmapLoader.loadBitmapByName(context, ARLayout.labelBackground);
						
						bitmap = BitmapLoader.scaleBitmap(bitmap, lineHeights + (int)(10f * scaleFactor), getWidth());
						canvas.drawBitmap(bitmap, 0, position, null);
					}
				}
				else if(!ARLayout.labelBackground.equals("-1"))
				{
					int rgbValues[] = {0,0,0};
					// The hex string is read in pairs; for example, "FF8000" gives red 255, green
					// 128 and blue 0. Everything after the fourth character goes into blue, and a
					// parse error ends the whole label through the outer catch.
					String hexVal = ARLayout.labelBackground.substring(0,2);
					rgbValues[0] = Integer.parseInt(hexVal, 16);
					hexVal = ARLayout.labelBackground.substring(2,4);
					rgbValues[1] = Integer.parseInt(hexVal, 16);
					hexVal = ARLayout.labelBackground.substring(4);
					rgbValues[2] = Integer.parseInt(hexVal, 16);

					paint.setARGB(0xff, rgbValues[0], rgbValues[1], rgbValues[2]);
					canvas.drawRect(0, position, getWidth(), position + lineHeights + (int)(10f * scaleFactor), paint);
				}
			}
			else
			{
				paint.setARGB(0xff, 0xff, 0xff, 0xff);
				canvas.drawRect(0, position, getWidth(), position + lineHeights + (int)(10f * scaleFactor), paint);
			}
			
			if(landmark!=null)
			{
				Bitmap bitmap = null;
				
				if(landmark.iconName!=null)
				{
					bitmap = BitmapLoader.loadBitmapByName(context, landmark.iconName);
					if(bitmap!=null)
						canvas.drawBitmap(bitmap, 2f*scaleFactor, position + 2f*scaleFactor, null);
				}
				paint.setColor(ARLayout.titleColor);
				paint.setTextSize(ARLayout.titleTextSize);
				paint.setTextAlign(Paint.Align.LEFT);
			
				int textLeftX = (int) (10f * scaleFactor);
				// The cast applies to scaleFactor alone, so a scale of 1.5 gives a 15-pixel offset
				// here, not 22.
				int currentTextY = (int) scaleFactor * 15 + position;
				
				if(bitmap!=null)
					textLeftX += bitmap.getWidth();
				
				// draw the landmark name
				if(landmark.title!=null)
				{
					// The text sequence \\@ is replaced before \@, so a doubled backslash becomes
					// one space rather than leaving a stray backslash.
					String name = landmark.title.replace("\\\\@", " ").replace("\\@", " ");
					Vector lines = wrapText(name, paint, textWidth);
					int numberOfLines = lines.size();

					for (int currentLineIndex = 0; currentLineIndex < numberOfLines; currentLineIndex++)
					{
						String eachString = (String) lines.get(currentLineIndex);
						canvas.drawText(eachString, textLeftX, currentTextY, paint);
				    	currentTextY = (int) (currentTextY + (ARLayout.titleTextSize + (2f * scaleFactor)));
					}
				}
				
				paint.setTextSize(ARLayout.descriptionTextSize);
				paint.setColor(ARLayout.descriptionColor);

				// draw the landmark description
				if(landmark.description!=null)
				{
					String text = landmark.description.replace("\\\\@", " ").replace("\\@", " ");
					Vector lines = wrapText(text, paint, textWidth);
					int numberOfLines = lines.size();
					// Adds a 5*scaleFactor gap between title and description; the += on an int
					// truncates.
					currentTextY += 5f * scaleFactor;

					for (int currentLineIndex = 0; currentLineIndex < lines.size(); currentLineIndex++)
					{
						String eachString = (String) lines.get(currentLineIndex);
						canvas.drawText(eachString, textLeftX, currentTextY, paint);
				    	currentTextY = (int) (currentTextY + (ARLayout.descriptionTextSize + (2f * scaleFactor)));
					}
				}
				
				// Reset on every label so that a landmark without an action leaves triggerAction
				// with nothing to fire.
				arrowX = 0;
				arrowY = 0;
				arrowHeight = 0;
				actionName = null;
				actionArg = false;
				
				if (landmark.action != null)
				{
					// The arrow is placed relative to ScreenManager.screenWidth and centred
					// vertically in the panel. For example, with scale 1, lineHeights 50, position
					// 600 and an arrow 30 pixels high, y = (10+50)/2 + 600 - 15 = 615.
					canvas.drawBitmap(bmArrow, (ScreenManager.screenWidth - (bmArrow.getWidth() + 10f * scaleFactor)), ((int) (10f * scaleFactor) + lineHeights) / 2 + position - bmArrow.getHeight()/2, null);
					
					arrowX = (ScreenManager.screenWidth - (bmArrow.getWidth() + 10f * scaleFactor));
					arrowY = ((int) (10f * scaleFactor) + lineHeights) / 2 + position - bmArrow.getHeight() / 2;
					arrowHeight = bmArrow.getHeight();
					actionName = landmark.action;
					ARLayout.setActionParameter(landmark.actionParameter);
					actionArg = true;
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Draws the compass locator, then one dot per Point, offset from the compass origin. A point
	 * beyond compassSize on an axis is pulled back by the dot's width or height so the dot stays
	 * inside. When locked, the dot at ARLayout.selectedPointIndex is highlighted. Otherwise the
	 * dot matching targetX and targetY is highlighted and its index is written back to
	 * selectedPointIndex; a later match overwrites an earlier one.
	 */
	private void drawCompass(Canvas canvas, ArrayList pointArray)
	{
		try {
			if (compassHidden == false)
			{
				if(canvas==null)
					return;
				
				// The compass is sized lazily on the first draw, once getWidth() has a real value.
				if(compassY == 0 && compassX == 0 && compassSize == 30)
				{
					initCompass();
				}

				Bitmap compassLocator = BitmapLoader.loadBitmapByName(context, "imgcompasslocator");

				canvas.drawBitmap(compassLocator, compassX, compassY, null);
				Bitmap dot = BitmapLoader.loadBitmapByName(context, "white");
				Bitmap highlightedDot = BitmapLoader.loadBitmapByName(context, "orange");
				
				for (int i = 0; i < pointArray.size(); i++)
				{
					Point each = (Point) pointArray.get(i);
					float dotX = compassX + (float) each.x;
					float dotY = compassY + each.y;

					if (each.x > compassSize)
					{
						dotX = dotX - dot.getWidth();
					}
					
					if (each.y > compassSize)
					{
						dotY = dotY - dot.getHeight();
					}
					
					if (ARLayout.locked == true && ARLayout.selectedPointIndex == i)
					{
						canvas.drawBitmap(highlightedDot, dotX, dotY, null);
					}
					else
					{
						if ((int) this.targetX == (int) each.x && (int) this.targetY == (int)each.y)
						{
							canvas.drawBitmap(highlightedDot, dotX, dotY, null);

							ARLayout.selectedPointIndex = i;
						}
						else
						{
							canvas.drawBitmap(dot, dotX, dotY, null);
						}
					}
				}
			}
		}
		catch (Exception e) {
		}
	}
	/**
	 * Clears the canvas and, when locked, draws the label for ARLayout.selectedBalloon. Each
	 * balloon is then drawn with its bubble and text. While locked, the balloon whose landmark id
	 * matches the selection gets the selected bitmap. While unlocked, the balloon nearest the
	 * centre is highlighted, becomes the target and the selection, and gets its label drawn. The
	 * status icons are drawn last.
	 */
	private void drawBalloons(Canvas canvas, ArrayList balloons, float heading, float pitch, float roll)
	{
		try {
			if(canvas==null)
				return;

			// Every balloon gets a square cell one seventh of the view width.
			int cellSize = getWidth() / 7;
			float scaleFactor = ((float)(getWidth()) / (float)(ScreenManager.screenWidth));
			// SRC mode with a transparent colour clears every pixel, so the camera shows
			// through.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);

			// bottom edge for the status icons, moved up while a label is shown
			int popupBottom = getHeight();
			
			if ((ARLayout.locked == true) && (ARLayout.selectedBalloon != null))
		     {
				this.targetX = ARLayout.selectedBalloon.mapX;
				this.targetY = ARLayout.selectedBalloon.mapY;

		     	if(ARLayout.selectedBalloon.landmark!=null)
		     	{
		     		// With a label showing, the status icons move up to 70% of the height, just
		     		// above the panel area.
		     		popupBottom = getHeight() * 7/10;
					ARLayout.labelShown = true;
					drawLandmarkLabel(canvas, ARLayout.selectedBalloon.landmark);
		     	}
		     }

			if(null != balloons)
			{	
		    	int numberOfBalloons = balloons.size();
				if ((numberOfBalloons > 0)) {
					// find the nearest balloon
			    	int nearestIndex = findNearestIndex(balloons);
			    	
					// The loop runs backward so that index 0 is drawn last and lies on top.
					for(int i = (balloons.size() - 1); i >= 0; i--){
						Balloon balloon = (Balloon) balloons.get(i);
						balloon.cellWidth = cellSize;
						balloon.cellHeight = cellSize;
													
						Bitmap balloonBitmap = null;							
						
						// The comparison is by landmark id, so each balloon here needs a non-null
						// landmark.
						if ((ARLayout.locked == true) && (ARLayout.selectedBalloon != null) && ARLayout.selectedBalloon.landmark.id.equals(balloon.landmark.id))
						{
							balloonBitmap = ARLayout.selectedBalloon.selectedBitmap;		
						}
						else if((ARLayout.locked == false) && (nearestIndex == i))
					    {
							balloonBitmap = balloon.selectedBitmap;
							
							this.targetX = balloon.mapX;
							this.targetY = balloon.mapY;
							
							if(balloon.landmark!=null)
							{
								popupBottom = getHeight() * 7/10;
								ARLayout.labelShown = true;
								drawLandmarkLabel(canvas, balloon.landmark);
							}
							
							// While unlocked, the selection follows the nearest balloon on every
							// frame, so locking keeps whichever balloon was nearest at that
							// moment.
							if (ARLayout.selectedBalloon != null)
			     			{
			     				ARLayout.selectedBalloon = null;
			     			}

			     			ARLayout.selectedBalloon = balloon;			     				
					    }
					    else
						{
							balloonBitmap = balloon.normalBitmap;
						}
						// A balloon whose icon did not load is left out, so the others and the
						// status icons are still drawn.
						if (balloonBitmap == null)
							continue;
						
						Bitmap bubble = BitmapLoader.loadBitmapByName(context, "imgbaloonchat");

						// The bubble sits below the icon, shifted left by a quarter of the icon
						// width. The icon is drawn 3/20 of the bubble height lower, and both are
						// drawn only when the bubble loads.
						if(bubble!=null)
							canvas.drawBitmap(bubble, balloon.screenX - balloonBitmap.getWidth() / 4, balloon.screenY + balloonBitmap.getHeight(), paint);						
						if(bubble!=null)
							canvas.drawBitmap(balloonBitmap, balloon.screenX, balloon.screenY + bubble.getHeight()*3/20, paint);						

						// draw the balloon text
						this.paint.setColor(ARLayout.titleColor);
						this.paint.setTextSize(ARLayout.titleTextSize);
						this.paint.setTextAlign(Paint.Align.CENTER);

						// limit the text length to the balloon image
						String subText = null;
						
						int baseX;
						int textBaseX;
						
						if(bubble!=null)
						{
							// baseX is 9% of the bubble width. For example, with screenX 100 and a
							// 200-pixel bubble, baseX = 18 and textBaseX = 100 + 18 + 182*3/20 =
							// 145.
							baseX = (int)(bubble.getWidth() * 9 / 100);
							textBaseX = (int)(balloon.screenX + baseX + (bubble.getWidth() - baseX) * 3 / 20);
						}
						else
						{
							baseX = 0;
							textBaseX = 0;
						}
						
						String text = balloon.label;
						String description = balloon.landmark.description;

						if(description != null)
						{
							// A description that does not fit in 17/20 of the bubble width keeps 4
							// characters fewer than fit, followed by "...". For example, if 30 of
							// 40 characters fit, the first 26 are kept.
							int max = paint.breakText(description, true, bubble.getWidth() - bubble.getWidth()*3/20, null);
							if(max<description.length())
							{
								max -= 4;
								description = description.substring(0, max) + "...";
							}
							
							// The label is measured with "..." appended, so the fit count leaves
							// room for the ellipsis.
							max = paint.breakText(text + "...", true, bubble.getWidth() - baseX*2, null);

							if(max<text.length())
							{
								max -= 4;
								text = balloon.label.substring(0, max) + "...";
							}
						}
						else
						{
							//Split to 2 lines or truncate at one line (using max 2 * baseX)
							try {
								int max = paint.breakText(text + "...", true, bubble.getWidth() - baseX*2, null);
								if(max<text.length())
								{
									// dont split words, look for the last space upto the already known max characters.
									text = balloon.label.substring(0, max);
									if(text.lastIndexOf(" ") > 0)
									{
										text = balloon.label.substring(0, text.lastIndexOf(" "));
									}
									textSplitIndex = text.length();
									if(textSplitIndex>0 && balloon.label.substring(textSplitIndex)!=null)
									{
										subText = balloon.label.substring(textSplitIndex);
									}
									max = paint.breakText(subText + "...", true, bubble.getWidth() - baseX*2, null);
									
									if(max<subText.length())
									{
										max -= 4;
										subText = subText.substring(0, max);
										subText += "...";
									}
								}
							} catch (Exception e) {
							}
						}
													
						if(balloonBitmap!=null)
						{
							int textTop = balloonBitmap.getHeight()/2 + cellSize;
						}
						
						if(description==null)
						{	
							if(balloonBitmap!=null)
							{
								try {
									// An icon at least as tall as the bubble keeps text at
									// textBaseX; a smaller icon shifts the text right by 3/20 of
									// the bubble width.
									if(balloonBitmap.getHeight()>=bubble.getHeight())
									{
										if(subText!=null)
										{
											// get the gap between the two lines
											textGap = bubble.getHeight() - (ARLayout.titleTextSize * 2 + (int)(2 * scaleFactor));
											
											canvas.drawText(text, textBaseX, balloon.screenY + balloonBitmap.getHeight() + textGap/2, this.paint);

											canvas.drawText(subText, textBaseX, balloon.screenY + balloonBitmap.getHeight() + textGap/2 + 2 * scaleFactor + ARLayout.titleTextSize, this.paint);
										}
										else
										{
											canvas.drawText(text, textBaseX, balloon.screenY + balloonBitmap.getHeight() + bubble.getHeight()/2, this.paint);
										}
									}
									else if(subText!=null && bubble!=null) // icon smaller than balloon
									{
										// get the gap between the two lines
										textGap = bubble.getHeight() - (ARLayout.titleTextSize * 2 + (int)(2 * scaleFactor));

										canvas.drawText(text, bubble.getWidth()*3/20 + textBaseX, balloon.screenY + balloonBitmap.getHeight() + textGap/2, this.paint);

										canvas.drawText(subText, bubble.getWidth()*3/20 + textBaseX, balloon.screenY + balloonBitmap.getHeight() + textGap/2 + 2 * scaleFactor + ARLayout.titleTextSize, this.paint);
									}
									else
									{
										canvas.drawText(text, bubble.getWidth()*3/20 + textBaseX, balloon.screenY + balloonBitmap.getHeight() + bubble.getHeight()/2, this.paint);
									}
								} catch (Exception e) {
								}
							}
							else
							{
								canvas.drawText(text, bubble.getWidth()*3/20 + textBaseX, balloon.screenY + bubble.getHeight()/2, this.paint);
							}
						}
						else
						{
							if(balloonBitmap.getHeight()>=bubble.getHeight())
							{									
								canvas.drawText(text, textBaseX, balloon.screenY + balloonBitmap.getHeight() + bubble.getHeight()*3/10, this.paint);

								this.paint.setColor(ARLayout.descriptionColor);
								canvas.drawText(description, textBaseX, balloon.screenY + balloonBitmap.getHeight() + bubble.getHeight()*9/10 - ARLayout.descriptionTextSize, this.paint);
							}
							else
							{
								canvas.drawText(text, bubble.getWidth()*3/20 + textBaseX, balloon.screenY + balloonBitmap.getHeight() + bubble.getHeight()/4, this.paint);

								this.paint.setColor(ARLayout.descriptionColor);
								canvas.drawText(description, bubble.getWidth()*3/20 + textBaseX, balloon.screenY + balloonBitmap.getHeight() + bubble.getHeight()*9/10 - ARLayout.descriptionTextSize, this.paint);
							}									
						}
					}
				}
			}
			// Drawn after the balloons so the icons stay on top, using the popupBottom chosen
			// above.
			drawStatusIcons(canvas, scaleFactor, popupBottom);
		}
		catch (Exception e) 
		{
		}
	    
	}
	/**
	 * drawBalloons must run before drawCompass, because it sets targetX and targetY, which
	 * drawCompass reads in the same frame.
	 */
	private void drawFrame(Canvas canvas, ArrayList balloons, ArrayList points, Landmark selectedLandmark, float heading, float pitch, float roll) {
		
		drawBalloons(canvas, balloons, heading, pitch, roll);
		drawCompass(canvas, points);
		
		// The presence check uses navigationTarget, but the label drawn is the selectedLandmark
		// passed to setData.
		if(navigating)
		{
			// if navigation label is still shown, then continue, otherwise stop navoigation
			if(containsLandmark(balloons, navigationTarget)){
				drawLandmarkLabel(canvas, selectedLandmark);
			}
			else{
				clearNavigation();
			}
		}
	}

	/**
	 * Matches landmark ids ignoring case. Returns false for a null or empty list or a null
	 * landmark.
	 */
	private boolean containsLandmark(ArrayList balloons, Landmark landmark) {
		if((balloons==null) || (balloons.size()==0))
			return false;
		else if(landmark==null)
			return false;
		for(int i = 0; i < balloons.size(); i++){
			Balloon current = (Balloon) balloons.get(i);
			if(current.landmark.id.equalsIgnoreCase(landmark.id)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Applies the same escape replacement as the drawing code, so counts match what is drawn. text
	 * must be non-null, which callers check before calling.
	 */
	public static int countLines(String text, Paint paint, int lineWidth){
		text = text.replace("\\\\@", " ").replace("\\@", " ");
		Vector lines = wrapText(text, paint, lineWidth);
		
		int count = 0;
		if((lines!=null) && (lines.size()>0))
			count = lines.size();
		return count;
	}

	/**
	 * The compass size is half the locator bitmap's width, or a tenth of the view width if the
	 * bitmap is missing. Both offsets are that size divided by
	 * ScreenManagerAppInterface.AR_NAVIGATOR_POSITION.
	 */
	private void initCompass()
	{
		compassSize = getWidth()/10;

		Bitmap compassLocator = BitmapLoader.loadBitmapByName(context, "imgcompasslocator");

		if(compassLocator!=null)
			compassSize = compassLocator.getWidth()/2;
		
		compassX = compassSize/ScreenManagerAppInterface.AR_NAVIGATOR_POSITION;
		compassY = compassX;
	}
	
	public void clearNavigation(){
		navigating = false;
		navigationTarget = null;
	}
	public void startNavigation(Landmark landmark){
		navigating = true;
		navigationTarget = landmark;
	}
	
	/**
	 * Only stores references for the next onDraw; it does not request a redraw itself.
	 */
	public void setData(ArrayList balloons, ArrayList points, Landmark selectedLandmark, float heading, float pitch, float roll, boolean active)
	{
		this.balloons = balloons;
		this.points = points;
		this.selectedLandmark = selectedLandmark;
		
		this.heading = heading;
		this.pitch = pitch;
		this.roll = roll;
		
		this.active = active;
	}

	/**
	 * Fires the action of the label drawn most recently, or does nothing when that landmark had no
	 * action.
	 */
	public void triggerAction()
	{
		if(actionName!=null)
			ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(actionName, actionArg);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// draw only while the AR view is active
		if(active)
			drawFrame(canvas, balloons, points, selectedLandmark, heading, pitch, roll);
	}
}
