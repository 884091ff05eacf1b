/*
 * Registers location listeners for the GPS and network providers from a background thread. The
 * constructor creates both listeners, looks up the LocationManager and starts the thread. The
 * thread's run calls startUpdates, which posts a start task to the UI thread for each provider
 * that is enabled.
 */
package com.alnemex.ui;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationTracker extends Thread {

	public boolean running = true;
	Location cachedLocation = null;

	public float bestAccuracy = 0;
	public Location lastKnownLocation = null;
	public long networkFixTime = 0L;
	public long gpsFixTime = 0L;
	Context context ;

	public LocationManager locationManager;

	public GpsLocationListener gpsListener;


	public NetworkLocationListener networkListener;

	/**
	 * The context is cast to Activity for getSystemService and later for runOnUiThread, so it must
	 * be an Activity. The fields are assigned before start, so run already sees them.
	 */
	public LocationTracker(Context context){
		this.context = context;
		
		try {
			 gpsListener = new GpsLocationListener(this);
			networkListener = new NetworkLocationListener(this);
			 locationManager = (LocationManager) ((Activity) this.context).getSystemService(this.context.LOCATION_SERVICE);
			 this.start();
		} catch (Exception e) {
		
		}

		}

	 /**
	  * A provider that is disabled at this moment gets no start task and is not retried here.
	  */
	 public void startUpdates() {
			running=true;

			try {
				
				if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

					((Activity) this.context).runOnUiThread(new GpsStartTask(this));

				}
				if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

					((Activity) this.context).runOnUiThread(new NetworkStartTask(this));
				}
			} catch (Exception e) {
				

			}
			}

	public void requestGpsUpdates() {
		// If construction failed, or the tracker was stopped after this was posted, this rebuilds
		// the manager and listeners here; the tracker's thread, which posted it, already runs.
		if(locationManager==null){
			locationManager = (LocationManager) ((Activity)context).getSystemService(context.LOCATION_SERVICE);
			gpsListener = new GpsLocationListener(this);
			networkListener = new NetworkLocationListener(this);
		}
		// A minimum time of zero and a minimum distance of zero ask for every update the provider
		// delivers.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				0, 0, gpsListener);
		
	}

	public void requestNetworkUpdates() {
		if(locationManager==null){
			locationManager = (LocationManager) ((Activity)context).getSystemService(context.LOCATION_SERVICE);
			gpsListener = new GpsLocationListener(this);
			networkListener = new NetworkLocationListener(this);
		}
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
				0, 0, networkListener);
	
	}
	
	public void run()
	{
		try {
			this.startUpdates();
		} catch(Exception e) {
			
		}
	}

}
