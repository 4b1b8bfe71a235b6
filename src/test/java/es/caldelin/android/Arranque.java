/*
 * Starts whatever activity the manifest marks as launcher, found through the package manager
 * rather than named in code. A ServidorTienda on the http.proxyPort port serves the shop files
 * meanwhile. The test waits for the banner, prints the ring bitmap width and the banner's
 * visibility without asserting them, and always stops the server in the finally block.
 */
package es.caldelin.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import tienda.ServidorTienda;

/**
 * Starts the app as its host does: Robolectric creates the manifest's launcher activity, with the
 * shop stand-in serving the banner. Run it with {@code mvn -q test -Dtest=Arranque}.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        // http.proxyPort must be set as a system property; otherwise Integer.getInteger gives null
        // and unboxing it into the int parameter throws NullPointerException before the try.
        ServidorTienda tienda = new ServidorTienda(Integer.getInteger("http.proxyPort"), new File("stubs/tienda/www"));
        try {
            Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("es.caldelin.android");
            // The component's class name is loaded reflectively, and asSubclass fails with
            // ClassCastException if the launcher is not an Activity; setup() takes it through
            // create, start and resume.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class), lanzador)
                    .setup().get();
            ImageView banner = (ImageView) activity.findViewById(R.id.imgBanner);
            // The wait ends early once the banner is visible and otherwise gives up silently, so a
            // hidden banner is reported rather than failing the test.
            BannerTest.esperarBanner(banner);
            System.out.println(activity.getClass().getSimpleName() + " en marcha: anillo de "
                    + MainActivityTest.anchoAnillo(activity) + " px, banner "
                    + (banner.getVisibility() == View.VISIBLE ? "visible" : "oculto"));
        } finally {
            // Stopping in finally frees the port even when startup throws, so later tests can bind
            // it again.
            tienda.parar();
        }
    }
}
