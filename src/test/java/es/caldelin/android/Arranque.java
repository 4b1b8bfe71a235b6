package es.caldelin.android;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: Robolectric creates the manifest's launcher activity. Run it
 * with {@code mvn -q test -Dtest=Arranque}.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("es.caldelin.android");
        Activity activity = Robolectric.buildActivity(
                Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class), lanzador)
                .setup().get();
        System.out.println(activity.getClass().getSimpleName() + " en marcha: anillo de "
                + MainActivityTest.anchoAnillo(activity) + " px");
    }
}
