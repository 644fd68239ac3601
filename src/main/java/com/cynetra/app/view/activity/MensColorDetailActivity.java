/*
 * An empty activity that only runs the base onCreate and sets no layout.
 */
package com.cynetra.app.view.activity;

import android.app.Activity;
import android.os.Bundle;

public class MensColorDetailActivity extends Activity {

    private final String TAG = "MensColorDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
