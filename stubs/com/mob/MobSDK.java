// Stand-in for the MobSDK base of ShareSDK (not served): nothing to set up, sharing never leaves the
// machine.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
