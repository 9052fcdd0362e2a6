/*
 * Screen base that locks orientation to portrait right after BaseActivity's onCreate has run.
 */
package app.di;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import base.BaseActivity;

public abstract class PortraitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
