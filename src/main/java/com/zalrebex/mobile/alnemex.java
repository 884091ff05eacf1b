/*
 * The launch activity sets up the app. onCreate secures the window, builds the static
 * UIController, shows the login splash screen and starts a low-priority background thread. That
 * thread loads properties, page flows, sync lists, realm paths and the language, then posts the
 * first screen and a background request to the UI thread. Every handler here works through the
 * shared static uiController. The options menu offers Exit only on screens 51, 258 and 88. A
 * connectivity receiver, registered only between onResume and onPause, keeps the network name and
 * a change flag in session data.
 */
package com.zalrebex.mobile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.ScreenManagerAppInterface;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.MobEISURLList;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

public class alnemex extends Activity {
    /**
     * Written by the background thread and read later by a Runnable it posts to the UI thread, so
     * it is set before that post.
     */
    String screenID = null;
    long stTime, endTime;
    long diff = 0L;
    /**
     * Set in the background thread's finally block, so it turns true even when start-up fails;
     * onConfigurationChanged passes it on.
     */
    boolean isLoadingComplete = false;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is set
            // only from API level HONEYCOMB up.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
            // Android accepts window features only before content is set, so this request comes
            // ahead of the controller and splash-screen calls.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The static controller must exist before runBackgroundThread, whose thread uses it at
            // once.
            uiController = new UIController<Activity>(this, this);
            uiController.activity = this;
            uiController.SetIsTileReq(true);
            uiController.loadSplashScreen("loginscreen");
            // The thread runs alongside the rest of onCreate, so the location lookup below may
            // finish before or after start-up loading.
            runBackgroundThread();
            LocationManager locManager;
            Location location;
            locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Without a granted location permission the lookup throws, so it is made only with one.
            location = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    ? locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;


            List<String> providerList = locManager.getAllProviders();
            // lat and lon change only when a last GPS fix exists and at least one provider is
            // listed; otherwise they keep their earlier values.
            if (location != null && providerList != null && providerList.size() > 0) {
                uiController.lat = location.getLatitude();
                uiController.lon = location.getLongitude();
            }
        } catch (Exception e) {
            // The controller may be null if the failure came before it was built, so it is torn
            // down only when present.
            if (uiController != null) {
                uiController.destroyApp();
            }
            finish();
        }
    }

    public void runBackgroundThread() {
        final Thread background = new Thread(new Runnable() {
            public void run() {
                try {
                    ClientAppProperties appProp = new ClientAppProperties(uiController);
                    appProp.initApp();
                    uiController.maxTabberElementLimit = 5;
                    uiController.setAppversion();
                    uiController.parsePageflow();
                    uiController.updateTheme();
                    // Both arrays hold six entries lined up by position, e.g. PBATMMN beside
                    // atmpageflow; the last two services both sit beside messagepageflow.
                    String[] syncServices = {"UTLSMNCH", "PBATMMN", "PBPRMMN", "MOREMNU", "PBNFIMMN", "UNFIMMN"};
                    String[] syncPageflows = {"rates", "atmpageflow", "merchantpageflow", "helppageflow", "messagepageflow", "messagepageflow"};
                    uiController.SetSyncData(syncServices, syncPageflows);
                    uiController.initAppProperties();
                    // The realm map is rebuilt on each start, keyed by the realm prefixes PB, OF
                    // and SF; the public path is also the default process action.
                    ScreenManagerAppInterface.realmAction = new Hashtable<String, String>();
                    ScreenManagerAppInterface.realmAction.put("PB", "/process/public/comm");
                    ScreenManagerAppInterface.realmAction.put("OF", "/process/ofa/comm");
                    ScreenManagerAppInterface.realmAction.put("SF", "/process/sfa/comm");
                    MobEISURLList.processAction = "/process/public/comm";
                    // Each branch yields screen 51; only an international build with a stored lang
                    // value also calls intSuffix.
                    if (ScreenManagerAppInterface.isInternational) {
                        if (MClientUtils.getDataFromRMS("lang") == null) {
                            screenID = "51";
                        } else {
                            uiController.intSuffix(MClientUtils.getDataFromRMS("lang"));
                            screenID = "51";
                        }
                    } else {
                        screenID = "51";
                    }
                    try {
                        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // An unset LANG reads as "". Only "2" selects English. Any other value,
                        // including "", selects "ch", so LANG is always rewritten to "1" or "2".
                        String savedLang = prefs.getString("LANG", "");

                        final SharedPreferences.Editor editor = prefs.edit();
                        if (savedLang.equals("2")) {
                            ScreenManagerAppInterface.setLanguage("en");
                            // MLC mirrors the language in session data; onPrepareOptionsMenu reads
                            // it to pick the Exit label.
                            MClientUtils.setSessionData("MLC", "2");
                            editor.putString("LANG", "2");
                            editor.commit();

                        } else {
                            ScreenManagerAppInterface.setLanguage("ch");
                            MClientUtils.setSessionData("MLC", "1");
                            editor.putString("LANG", "1");
                            editor.commit();

                        }
                    } catch (Exception ex) {
                        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        ScreenManagerAppInterface.setLanguage("ch");
                        MClientUtils.setSessionData("MLC", "1");
                        editor.putString("LANG", "1");
                        editor.commit();

                    }
                    // The IMEI is fetched only while the static field is still null, so later
                    // starts in the same process reuse it.
                    if (ScreenManagerAppInterface.cvappDeviceIMEI == null)
                        ScreenManagerAppInterface.cvappDeviceIMEI = uiController.getIMEINumber();

                } catch (Exception ex) {
                    // Start-up cannot go on half done: the app closes, as onCreate does on a failure.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            finish();
                        }
                    });
                    return;
                } finally {
                    isLoadingComplete = true;
                }

                // This is reached only after loading has succeeded, since the catch block returns.
                ScreenManager.pmerchantId = "UB";
                String[] pdataValues = new String[]{"reqtype", "RA"};
                // The change flag is reset before the auth request; the network receiver sets it
                // to "1" when the network name differs.
                MClientUtils.setSessionData("MNTWCHANGE", "0");
                // This call only starts a thread that posts the SECURE request to the UI thread,
                // so it returns before that request runs.
                runBackGroundRequestForAppAuth("SECURE", pdataValues);
                boolean authenticated = uiController.isAppAuthenticated();
                if (authenticated) {
                    MClientUtils.setSessionData("authFlag", "1");
                } else {
                    MClientUtils.setSessionData("authFlag", "0");
                }
                // From here on the first screen and the PBNFBG request are always posted, whatever
                // authFlag holds.
                authenticated = true;
                if (authenticated) {
                    // Runnables posted from one thread run in posting order on the main thread, so
                    // screen 51 is shown before the PBNFBG request is sent.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            uiController.handleUIEventStr(screenID, null, false, false);

                        }
                    });
                    runOnUiThread(new Runnable() {
                        public void run() {
                            String[] pdataValues = null;
                            pdataValues = new String[]{"latitude", String.valueOf(ScreenManager.currLat), "longitude", String.valueOf(ScreenManager.currLong)};
                            uiController.handleScreenBgEventStr("PBNFBG", pdataValues, true, false);
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {

                        }
                    });
                }

            }
        });
        // Minimum priority keeps start-up loading from competing with the UI thread for CPU time.
        background.setPriority(Thread.MIN_PRIORITY);
        background.start();
    }

    /**
     * The new thread only hands work back to the UI thread. The request data alternates keys and
     * values: latitude, its value, longitude, its value, taken from ScreenManager.currLat and
     * currLong.
     */
    public void runBackGroundRequest(final String serviceID) {
        final Thread background = new Thread(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        String pdataValues[] = null;

                        pdataValues = new String[]{"latitude", String.valueOf(ScreenManager.currLat), "longitude", String.valueOf(ScreenManager.currLong)};
                        uiController.handleScreenBgEventStr(serviceID, pdataValues, true, false);
                    }
                });
            }
        });
        background.setPriority(Thread.MIN_PRIORITY);
        background.start();
    }

    /**
     * Works like runBackGroundRequest, but the caller supplies the key/value data, as the start-up
     * thread does with {"reqtype", "RA"}.
     */
    public void runBackGroundRequestForAppAuth(final String serviceID, final String[] pdataValues) {
        final Thread background = new Thread(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        uiController.handleScreenBgEventStr(serviceID, pdataValues, true, false);

                    }
                });
            }
        });

        background.setPriority(Thread.MIN_PRIORITY);
        background.start();
    }

    /**
     * Splits PATH on ':' and returns true at the first directory holding a file named su; e.g.
     * "/sbin:/system/bin" checks /sbin/su, then /system/bin/su.
     */
    public static boolean isPhoneRooted() {
        String[] paths = System.getenv("PATH").split(":");  // check these paths for the su binary
        for (String path : paths) {
            File file = new File(path, "su");
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static so background threads and other classes reach the controller; it is null until
     * onCreate builds it.
     */
    public static UIController<?> uiController = null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        uiController.handleConfigurationChanged(isLoadingComplete);

    }

    /**
     * The menu is cleared and rebuilt each time. Returning false on any screen other than 51, 258
     * or 88 keeps the menu from showing at all.
     */
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        boolean shown = false;
        super.onPrepareOptionsMenu(menu);
        menu.clear();
        if (ScreenManagerAppInterface.vscreenPrimManager.cvscreenId == 51 || (ScreenManagerAppInterface.vscreenPrimManager.cvscreenId == 258) || ScreenManagerAppInterface.vscreenPrimManager.cvscreenId == 88) {
            // MLC "2" gives the English label; any other value gives the escaped-text label.
            if (((String) MClientUtils.getSessionData("MLC")).equals("2")) {
                // Item id 21 and both title strings must match the checks in
                // onOptionsItemSelected.
                menu.add(0, 21, 0, "Exit").setIcon(R.drawable.exit);
            } else {
                menu.add(0, 21, 0, "\u9000\u51FA").setIcon(R.drawable.exit);
            }

            shown = true;
        }
        return shown;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Exit is recognised by its title in either language, and only on the same three screens;
        // any other item goes to the controller by id, and its result is returned.
        if ((ScreenManagerAppInterface.vscreenPrimManager.cvscreenId == 51 || ScreenManagerAppInterface.vscreenPrimManager.cvscreenId == 258 || ScreenManagerAppInterface.vscreenPrimManager.cvscreenId == 88) &&
                (item.getTitle().equals("Exit") || item.getTitle().equals("\u9000\u51FA"))) {

            uiController.exitApp();
            handled = true;
        } else {

            handled = uiController.doActionOnMenuEvent(item.getItemId());
        }
        return handled;

    }

    /**
     * Returning true consumes camera, volume and back presses, so their default actions do not
     * run; any other key returns false, marking it unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // After the controller is torn down the process is killed, so static state such as
            // uiController does not carry into the next launch. If the teardown throws, finish
            // runs instead.
            uiController.destroyApp();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Throwable e) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        // The map is set up again before super.onRestart, but only when the controller exists.
        if (uiController != null) {
            uiController.initializeMap();
        }
        super.onRestart();
    }

    /**
     * On the first event the network's extra-info name is stored. Later events only set MNTWCHANGE
     * to "1" when the name differs, and leave the stored name as it was. With no active network,
     * getActiveNetworkInfo returns null and the exception path stores "no wifi".
     */
    private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                networkInfo.getExtraInfo();
                String mntwName = networkInfo.getExtraInfo();
                String prevMNTWName = (String) MClientUtils.getSessionData("MNTWNAME");
                if (prevMNTWName == null) {
                    MClientUtils.setSessionData("MNTWNAME", mntwName);
                } else {
                    if (!mntwName.equals(prevMNTWName)) {
                        MClientUtils.setSessionData("MNTWCHANGE", "1");
                    }
                }
            } catch (Exception e) {
                MClientUtils.setSessionData("MNTWNAME", "no wifi");
            }
        }
    };

    @Override
    public void onResume() {
        // Register here and unregister in onPause to keep the pair balanced; unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onResume();
    }

    @Override
    public void onPause() {
        unregisterReceiver(networkStateReceiver);
        super.onPause();
    }
}
