/*
 * Plain Activity subclass that adds nothing; WebActivity extends it unchanged.
 */
package com.obbemex.passByPuYang.utils;

import android.app.Activity;

public class BaseActivity extends Activity {
}
