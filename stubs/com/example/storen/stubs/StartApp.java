/*
 * The start: runs the stand-ins and the launcher activity MyActivity under Robolectric with the
 * real MyApp, and prints what the login screen shows. Run it with the README's start command.
 */
package com.example.storen.stubs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.storen.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Stubs.start();
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View v) {
		if (v instanceof CheckBox) {
			System.out.println("[" + (((CheckBox) v).isChecked() ? "x" : " ") + "] " + ((CheckBox) v).getText());
		} else if (v instanceof TextView) {
			TextView t = (TextView) v;
			System.out.println(v.getClass().getSimpleName() + ": " + t.getText() + (t.getText().length() == 0 ? " (" + t.getHint() + ")" : ""));
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
