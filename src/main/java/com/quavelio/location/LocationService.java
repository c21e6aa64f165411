/*
 * Keeps the Context passed to its constructor and offers no other methods or state.
 */
package com.quavelio.location;

import android.content.Context;

/**
 * 定位服务。应用没有接入定位SDK，这里只持有应用的Context。
 */
public class LocationService {

    private Context context;

    public LocationService(Context context) {
        this.context = context;
    }
}
