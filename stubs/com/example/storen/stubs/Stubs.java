/*
 * Helper of the tests and the start: starts the web and MS-SQL stand-ins once per JVM and points
 * the running MyApp's fixed-IP addresses (v_urlb and v_urldb) at this machine.
 */
package com.example.storen.stubs;

import com.example.storen.MyApp;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

public class Stubs {
	public static MyApp start() throws IOException {
		Backend.start();
		SqlServer.start();
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		app.set_v_urlb("http://127.0.0.1/");
		app.set_v_urldb("127.0.0.1");
		return app;
	}
}
