// Stand-in for zhy AutoLayout's AutoLayoutActivity (outside library, not served). The layouts are
// written in dp, so no view swapping is needed: a plain AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
