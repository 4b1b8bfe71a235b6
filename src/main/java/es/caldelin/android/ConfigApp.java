/*
 * Application subclass whose onCreate only defers to the framework, adding no setup.
 */
package es.caldelin.android;

import android.app.Application;

public class ConfigApp  extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
