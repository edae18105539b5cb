/*
 * Shows the menu layout with StrictMode's default checks turned on above API level 10. The click
 * handler is empty, and onCreate sets no listener.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;

public class Menu extends Activity implements View.OnClickListener {
	
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.enableDefaults();
    	}
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        
    }
	@Override
	public void onClick(View v) {
	}
}
