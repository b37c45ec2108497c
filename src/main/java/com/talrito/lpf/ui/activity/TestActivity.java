package com.talrito.lpf.ui.activity;

import android.app.Activity;

/**
 * The screen MainActivity_cope (a copy nothing opens) starts; it has nothing of its own.
 */
public class TestActivity extends Activity {
}
