/*
 * Wraps android.util.Log and sends every message under one fixed tag, turning any object into text
 * with toString, so a null message throws NullPointerException.
 */
package br.com.eldaro.bolsafamilia.util;

public class Log {

	private final static String LOG_TAG = "BolsaFamilia";
	
	public static void d(Object m){
		android.util.Log.d(LOG_TAG, m.toString());
	}

	public static void d(Object m, Throwable e) {
		android.util.Log.d(LOG_TAG, m.toString(), e);
	}
	public static void e(Object m) {
		android.util.Log.e(LOG_TAG, m.toString());
	}

	public static void e(Object m, Exception e) {
		android.util.Log.e(LOG_TAG, m.toString(),e);
	}

	public static void i(Object m) {
		android.util.Log.i(LOG_TAG, m.toString());
	}
}
