/*
 * A plain stand-in for the cocos2d-x engine's Cocos2dxActivity: the engine is not rebuilt here.
 * It only keeps the running activity, which getContext() gives to the app's code.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The engine's onCreate also loads native code and a GL view; this stub does not.
        super.onCreate(savedInstanceState);
        sContext = this;
    }
}
