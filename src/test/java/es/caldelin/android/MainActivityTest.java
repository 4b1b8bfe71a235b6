/*
 * Checks the ring drawn on the main screen at true size. At the default 160 dpi and at 420 dpi its
 * bitmap width must match anchoTallaMinima. Plus and minus must change the size by taps and by a
 * second finger, and at either end a toast is shown while the size stays unchanged.
 * CalibrarActivityTest and Arranque reuse the two static helpers.
 */
package es.caldelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Width of the smallest ring's bitmap: 14.96 mm plus a 1 mm border on each side of both rings. */
    static int anchoTallaMinima(float pxPorMm) {
        // At 160 dpi: pxPorMm = 6.2992, p = 6.3992, 14.96 × 6.3992 + 4 × 6.3992 ≈ 95.73 + 25.60 =
        // 121.33, truncated to 121 px.
        float p = pxPorMm + 0.1f;
        return (int) (14.96f * p + 4 * p);
    }

    static int anchoAnillo(Activity activity) {
        ImageView anillo = (ImageView) activity.findViewById(R.id.imgRingSize);
        return ((BitmapDrawable) anillo.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void arrancaConLaTallaMasPequenaATamanoReal() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Robolectric's default density is 160, so the expected scale is 160 dpi divided by 25.4
        // mm per inch.
        assertEquals(160, metrics.densityDpi);
        assertEquals(anchoTallaMinima(160 / 25.4f), anchoAnillo(activity), 1);
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void densidadIntermediaUsaLosDpiMedidos() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(420, metrics.densityDpi);
        // At 420 dpi the expected scale comes from the reported xdpi, not from a fixed density
        // bucket.
        assertEquals(anchoTallaMinima(metrics.xdpi / 25.4f), anchoAnillo(activity), 1);
    }

    @Test
    public void soltarMasYMenosCambiaLaTalla() {
        int minima = anchoAnillo(activity);
        Toques.tocar(activity, activity.findViewById(R.id.imgPlus));
        assertTrue(anchoAnillo(activity) > minima);
        Toques.tocar(activity, activity.findViewById(R.id.imgMinus));
        // One step up and one down must return to exactly the same width, with no drift.
        assertEquals(minima, anchoAnillo(activity));
    }

    @Test
    public void segundoDedoSobreMasSubeLaTallaConUnaBarraEncima() {
        // The bar is added before measuring so the second-finger touch lands on views that have
        // already moved down.
        Toques.barraEncima(activity, 200);
        int minima = anchoAnillo(activity);
        Toques.segundoDedo(activity, activity.findViewById(R.id.imgRingSize), activity.findViewById(R.id.imgPlus));
        assertTrue(anchoAnillo(activity) > minima);
    }

    @Test
    public void avisaEnLosExtremosSinCambiarLaTalla() {
        int minima = anchoAnillo(activity);
        Toques.tocar(activity, activity.findViewById(R.id.imgMinus));
        assertEquals("Es la medida más pequeña", ShadowToast.getTextOfLatestToast());
        assertEquals(minima, anchoAnillo(activity));

        // 26 taps from the smallest must reach the largest size; the 27th tap must only show the
        // toast.
        for (int i = 0; i < 26; i++) {
            Toques.tocar(activity, activity.findViewById(R.id.imgPlus));
        }
        int maxima = anchoAnillo(activity);
        Toques.tocar(activity, activity.findViewById(R.id.imgPlus));
        assertEquals("Es la medida más grande", ShadowToast.getTextOfLatestToast());
        assertEquals(maxima, anchoAnillo(activity));
    }
}
