/*
 * Provides a static init hook that takes an Activity and does nothing.
 */
package es.caldelin.android;

import android.app.Activity;

public class App {

    public static void init(Activity activity) {
    }

}
