/*
 * Publishes GPS fixes into the ScreenManager position globals while the owning tracker is running.
 * It also stamps gpsFixTime, which NetworkLocationListener compares against to hold back network
 * fixes. A fix with accuracy below GPSAccuracy is published when no fix is cached or when it lies
 * more than minimumDistanceGPS from the cached one. A coarser fix only becomes the next-best
 * candidate while no position is set, and a fix without accuracy is published at once.
 */
package com.alnemex.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsLocationListener implements LocationListener
{
	final LocationTracker locator;
	
	GpsLocationListener(LocationTracker locator)
	{
		this.locator = locator;
	}

	@Override
	public void onLocationChanged(Location location) 
	{
		locator.gpsFixTime = location.getTime();
		if(locator.running && location != null )
		{
			ScreenManager.isGPSAvailable = true;
			if(location.hasAccuracy())
			{	
				if(location.getAccuracy() < ScreenManagerAppInterface.GPSAccuracy)
				{
					if(locator.cachedLocation == null)
					{
						locator.cachedLocation =  location;
						ScreenManager.currLat = location.getLatitude(); 
						ScreenManager.currLong = location.getLongitude();
						ScreenManagerAppInterface.locationfilled = true;
					}
					else if(location.distanceTo(locator.cachedLocation) > ScreenManagerAppInterface.minimumDistanceGPS)
					{
						// Reached only when the fix has moved far enough: with minimumDistanceGPS
						// 20, a fix 15 m from the cached one is ignored and one 25 m away replaces
						// it.
						ScreenManager.currLat = location.getLatitude();
						ScreenManager.currLong = location.getLongitude();
						locator.cachedLocation = location;
						ScreenManagerAppInterface.locationfilled = true;
					}
				}

				else if(ScreenManager.currLat == 0.0 && ScreenManager.currLong == 0.0)
				{
					ScreenManagerAppInterface.nextBestAccuracyGPS = location.getAccuracy();
					ScreenManager.nextBestcurrLat = location.getLatitude();
					ScreenManager.nextBestcurrLong = location.getLongitude();
				}
			}
			else
			{
				ScreenManager.currLat = location.getLatitude(); 
				ScreenManager.currLong = location.getLongitude();
				ScreenManagerAppInterface.locationfilled = true;
			}
		}	
	}
	@Override
	public void onProviderDisabled(String provider) 
	{

	}
	@Override
	public void onProviderEnabled(String provider) 
	{

	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) 
	{

	}
}
