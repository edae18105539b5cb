/*
 * Shows the store's balance, reward money, base and extra fare settings, food fee and limit
 * amount, each after a Korean label. There is no network call here. Each value is whatever MyApp
 * held when the screen opened, and the exit button closes the screen.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the store's amount values that the login put in MyApp, each as a label and its value.
 */
public class Myamt extends Activity implements View.OnClickListener {

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//상단 타이틀제거
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 배경 어둡게 처리
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.7f;
		getWindow().setAttributes(lpWindow);
		setContentView(R.layout.myamt);

		// The values are read only once, so changes to MyApp while the screen is open are not
		// shown. Java string concatenation prints "null" for any getter that returns null.
		MyApp app = (MyApp) getApplicationContext();

		((TextView) findViewById(R.id.txtcustamt)).setText("잔액 " + app.get_m_CUST_AMT());
		((TextView) findViewById(R.id.txtcustamt1)).setText("적립금 " + app.get_m_CUST_AMT1());
		((TextView) findViewById(R.id.txtbasicamt)).setText("기본요금 " + app.get_m_BASIC_AMT());
		((TextView) findViewById(R.id.txtbasicdistance)).setText("기본거리 " + app.get_m_BASIC_DISTANCE());
		((TextView) findViewById(R.id.txtaddmeter)).setText("추가거리 " + app.get_m_ADD_METER());
		((TextView) findViewById(R.id.txtaddamt)).setText("추가요금 " + app.get_m_ADD_AMT());
		((TextView) findViewById(R.id.txtfoodfee)).setText("음식수수료 " + app.get_m_FOOD_FEE());
		((TextView) findViewById(R.id.txtlimitamt)).setText("한도금액 " + app.get_m_CUSTOMER_LIMITAMT());

		Button btcmdexit = (Button) findViewById(R.id.cmdexit);
		btcmdexit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only cmdexit is wired to this listener, and it finishes the activity.
		switch (v.getId()) {
		case R.id.cmdexit:
			finish();
			break;
		default:
			break;
		}
	}
}
