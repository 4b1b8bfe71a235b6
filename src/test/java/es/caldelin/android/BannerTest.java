/*
 * Checks the main screen's banner against the ServidorTienda server. Each test starts its own
 * server through banner(), which the @After method stops. With the real shop folder the banner
 * must appear and open the shop site when clicked. With an empty folder every request gets 404 and
 * the banner must stay hidden.
 */
package es.caldelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import tienda.ServidorTienda;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * Address whose cached image is dropped before the empty-folder test, so that test cannot pass
     * by reusing a bitmap from an earlier load.
     */
    private static final String BANNER = "http://www.ringshop.example/img/banner.jpg";

    /**
     * A fresh empty folder per test, so the server answers every path with 404.
     */
    @Rule
    public TemporaryFolder vacia = new TemporaryFolder();

    private ServidorTienda tienda;

    @After
    public void pararTienda() {
        tienda.parar();
    }

    /**
     * Gives Picasso two seconds to show the banner. Its dispatcher batches results with a delay,
     * so Robolectric's clock moves on too.
     */
    static void esperarBanner(ImageView banner) throws InterruptedException {
        // At most 100 rounds: 100 × 20 ms gives 2 s of real time for Picasso's threads, while each
        // round also moves the main looper's clock 50 ms (5 s in total) to release delayed
        // batches.
        for (int i = 0; i < 100 && banner.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Starts MainActivity with the shop serving {@code carpeta}. */
    private ImageView banner(File carpeta) throws Exception {
        // The server is started before the activity is set up, so it is already listening when the
        // activity comes up.
        tienda = new ServidorTienda(Integer.getInteger("http.proxyPort"), carpeta);
        ImageView banner = (ImageView) Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.imgBanner);
        esperarBanner(banner);
        return banner;
    }

    @Test
    public void muestraElBannerServidoYSuEnlace() throws Exception {
        ImageView banner = banner(new File("stubs/tienda/www"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(banner.getDrawable());

        // A click must start an ACTION_VIEW intent for the shop's home page, taken from the
        // application's record of started activities.
        banner.performClick();
        Intent abierta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, abierta.getAction());
        assertEquals("http://www.ringshop.example", abierta.getDataString());
    }

    @Test
    public void sinImagenElBannerSigueOculto() throws Exception {
        // A new start finds no banner in memory from an earlier load.
        Picasso.with(RuntimeEnvironment.getApplication()).invalidate(BANNER);
        ImageView banner = banner(vacia.getRoot());
        // GONE rather than INVISIBLE: a failed load must not leave empty space where the banner
        // would be.
        assertEquals(View.GONE, banner.getVisibility());
        assertNull(banner.getDrawable());
    }
}
