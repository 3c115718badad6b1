/*
 * Engine activity that ties a Validate to its lifecycle: opened on every resume, paused on every
 * pause.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.telsara.gd.Validate;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    private Validate validate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs before the first onResume uses it.
        validate = new Validate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        validate.open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        validate.onPause();
    }
}
