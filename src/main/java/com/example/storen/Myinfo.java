/*
 * Displays a dimmed popup that fills its text views with account values read from getters on the
 * MyApp application object, plus one fixed bank label. Its single button closes the popup. Nothing
 * on this screen is edited or saved.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Myinfo extends Activity implements View.OnClickListener{

	Bundle extraBundle;
	Intent intent;
	TextView textview;
	
	
		
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// On API levels above 9 this replaces the thread policy with one that permits everything,
		// the same way the other popups do.
		if (Build.VERSION.SDK_INT > 9) {
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
		
		super.onCreate(savedInstanceState);
		//상단 타이틀제거
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 배경 어둡게 처리
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams(); 
		// The previous screen is dimmed at 0.7 behind this window, giving it a dialog look.
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; 
		lpWindow.dimAmount = 0.7f; 
		getWindow().setAttributes(lpWindow); 
		setContentView(R.layout.myinfo);
		
		// Every value shown below is read once here; later changes in MyApp are not reflected
		// until the screen is reopened.
		MyApp app = (MyApp) getApplicationContext();
		
		TextView txtname = (TextView) findViewById(R.id.txtname);
		txtname.setText(app.get_m_CUST_ID());
		
		TextView txtKISA_BUN = (TextView) findViewById(R.id.txtKISA_BUN);
		txtKISA_BUN.setText(app.get_m_CUST_PWD());
		
		TextView txthpno = (TextView) findViewById(R.id.txthpno);
		txthpno.setText(app.get_m_CUST_HPNO());
		
		TextView txtid = (TextView) findViewById(R.id.txtid);
		txtid.setText(app.get_m_CUST_COMPNM());
		
		TextView txtpwd = (TextView) findViewById(R.id.txtpwd);
		txtpwd.setText(app.get_m_CUST_DEPT());
		
		TextView txtcomp = (TextView) findViewById(R.id.txtcomp);
		txtcomp.setText(app.get_m_CUST_DEPNO_NAME());
		
		TextView txtcomptelno = (TextView) findViewById(R.id.txtcomptelno);
		txtcomptelno.setText(app.get_m_CUST_ADDR());
		
		TextView txtaddr = (TextView) findViewById(R.id.txtaddr);
		txtaddr.setText(app.get_m_CUST_ADDR_DETAIL());
		
		TextView txtdepno = (TextView) findViewById(R.id.txtdepno);
		// This label is a fixed string, not a value from MyApp.
		txtdepno.setText("기업은행");
		
		TextView txtbanknm = (TextView) findViewById(R.id.txtbanknm);
		txtbanknm.setText(app.get_m_CUST_DEPNO());
		
		TextView txtcardid = (TextView) findViewById(R.id.txtcardid);
		txtcardid.setText(app.get_m_F_LOGIN());
		
		TextView txtcardpwd = (TextView) findViewById(R.id.txtcardpwd);
		txtcardpwd.setText(app.get_m_F_PWD());
		
		
		Button btcmdexit = (Button) findViewById(R.id.cmdexit);
		btcmdexit.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {

		textview = null;
		super.onDestroy();



	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		// Closing simply finishes the activity; nothing is written back.
		case R.id.cmdexit:
			finish();
			break;
	
		default:
			break;
		}
	}

}
