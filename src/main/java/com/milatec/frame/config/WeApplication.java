/*
 * Holds process-wide state for the frame through a static instance set in onCreate. The current
 * user is kept in memory and mirrored to the frame_config preferences as a class name plus Gson
 * JSON; the server addresses are kept in memory only. startBDLocation finds a location off the
 * main thread and hands the result back on it.
 */
package com.milatec.frame.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.milatec.frame.listener.LocationListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application base of the frame: keeps the logged-in user (persisted as Gson JSON with its class
 * name, restored on start), the app's server addresses and the device location lookup.
 */
public class WeApplication extends Application {

    private static WeApplication instance;

    private IUser user;
    private IUrls urls;

    public static WeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The class name is stored beside the JSON because Gson needs a concrete class to rebuild
        // the user; without a stored name, user stays null.
        String cls = prefs().getString("user_class", null);
        if (cls != null) {
            try {
                user = (IUser) new Gson().fromJson(prefs().getString("user_json", null), Class.forName(cls));
            } catch (ClassNotFoundException e) {
                // An unknown class leaves user null, and the stale entries remain until the next
                // setUserInfo.
                Log.e("WeApplication", "stored user not restored", e);
            }
        }
    }

    static SharedPreferences prefs() {
        // Usable only after onCreate has set instance; LoginStatus reads and writes this same
        // file.
        return instance.getSharedPreferences("frame_config", Context.MODE_PRIVATE);
    }

    /** Keeps this very instance (null = none) and stores it for the next start. */
    public void setUserInfo(IUser user) {
        this.user = user;
        // A null user writes null values, which SharedPreferences treats as removal, so the next
        // start restores no user.
        prefs().edit().putString("user_class", user == null ? null : user.getClass().getName())
                .putString("user_json", user == null ? null : new Gson().toJson(user)).apply();
    }

    public IUser getUserInfo() {
        return user;
    }

    public void setUrls(IUrls urls) {
        // Not persisted, so it is null after a restart until it is set again.
        this.urls = urls;
    }

    public IUrls getUrls() {
        return urls;
    }

    /**
     * The device's last known location (newest of all providers) and its address (Geocoder, else
     * "lat,lng"), delivered on the main thread; ADDRESS is empty when there is no location.
     */
    public void startBDLocation(final LocationListener listener) {
        // Uses a plain thread because reading every provider and the Geocoder lookup can block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> map = new HashMap<>();
                map.put("ADDRESS", "");
                LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
                Location best = null;
                try {
                    // getProviders(false) includes disabled providers, and their cached fixes
                    // count too; the newest by time wins, so fixes at 1000 and 2000 ms pick the
                    // latter.
                    for (String provider : manager.getProviders(false)) {
                        Location location = manager.getLastKnownLocation(provider);
                        if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
                    }
                } catch (SecurityException e) {
                    // Without permission the loop stops, and only fixes found before the exception
                    // are considered.
                    Log.e("WeApplication", "no location permission", e);
                }
                if (best != null) {
                    String address = best.getLatitude() + "," + best.getLongitude();
                    if (Geocoder.isPresent()) {
                        try {
                            List<Address> list = new Geocoder(WeApplication.this).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                            // The first address line replaces the "lat,lng" text only when the
                            // Geocoder returns one.
                            if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) address = list.get(0).getAddressLine(0);
                        } catch (IOException e) {
                            Log.e("WeApplication", "geocoder failed", e);
                        }
                    }
                    map.put("LATITUDE", String.valueOf(best.getLatitude()));
                    map.put("LONGITUDE", String.valueOf(best.getLongitude()));
                    map.put("ADDRESS", address);
                }
                // Posted to the main looper so the listener can update views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReceiveLocation(map);
                    }
                });
            }
        }).start();
    }
}
