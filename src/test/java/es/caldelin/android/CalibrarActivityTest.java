/*
 * Follows the calibration round trip from the main screen to CalibrarActivity and back. The main
 * activity is paused while calibration runs and resumed afterwards. Taps and second-finger
 * touches, some made after the content is pushed down by a bar, change the scale. Saving must
 * store it in the Settings preferences, and the resumed main screen must draw its ring with that
 * scale.
 */
package es.caldelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CalibrarActivityTest {

    /**
     * Throws ClassCastException if the view's drawable is not a BitmapDrawable, so it also checks
     * that the image is a drawn bitmap.
     */
    private static Bitmap imagen(CalibrarActivity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void calibrarGuardaLaEscalaQueUsaLaPantallaPrincipal() {
        ActivityController<MainActivity> principal = Robolectric.buildActivity(MainActivity.class).setup();
        principal.get().findViewById(R.id.imgCalibrar).performClick();
        Intent intent = shadowOf(principal.get()).getNextStartedActivity();
        assertEquals(CalibrarActivity.class.getName(), intent.getComponent().getClassName());
        principal.pause();

        CalibrarActivity calibrar = Robolectric.buildActivity(CalibrarActivity.class, intent).setup().get();
        ImageView regla = (ImageView) calibrar.findViewById(R.id.imgRegla);
        Bitmap dibujada = imagen(calibrar, R.id.imgRegla);
        // The ruler bitmap is drawn at exactly the view's laid-out size, not scaled from a
        // fixed-size image.
        assertEquals(regla.getWidth(), dibujada.getWidth());
        assertEquals(regla.getHeight(), dibujada.getHeight());
        assertNotNull(imagen(calibrar, R.id.btnPlus));
        assertNotNull(imagen(calibrar, R.id.btnMinus));

        Toques.tocar(calibrar, calibrar.findViewById(R.id.btnPlus));
        // assertNotSame compares identity: a plus tap must replace the ruler bitmap with a new
        // one, not edit the old one in place.
        assertNotSame(dibujada, imagen(calibrar, R.id.imgRegla));
        Toques.tocar(calibrar, calibrar.findViewById(R.id.btnPlus));
        Toques.tocar(calibrar, calibrar.findViewById(R.id.btnMinus));
        // After the 200 px padding the same buttons sit lower on screen, so the second-finger
        // touches also check that positions are read relative to the views.
        Toques.barraEncima(calibrar, 200);
        Toques.segundoDedo(calibrar, regla, calibrar.findViewById(R.id.btnPlus));
        Toques.segundoDedo(calibrar, regla, calibrar.findViewById(R.id.btnPlus));
        Toques.segundoDedo(calibrar, regla, calibrar.findViewById(R.id.btnMinus));
        Toques.tocar(calibrar, calibrar.findViewById(R.id.btnGuardar));
        assertTrue(calibrar.isFinishing());

        // A missing key reads as 0, which fails the next assertion.
        float guardada = calibrar.getSharedPreferences("Settings", CalibrarActivity.MODE_PRIVATE).getFloat("pxScreen", 0);
        // Expected value is the 160 dpi default, 160 / 25.4 ≈ 6.2992 px per mm, plus 0.1 from the
        // net rise of the six touches.
        assertEquals(160 / 25.4f + 0.1f, guardada, 0.0001f);
        principal.resume();
        // The width is allowed to differ by 1 px because the float scale is truncated to an int
        // width.
        assertEquals(MainActivityTest.anchoTallaMinima(guardada), MainActivityTest.anchoAnillo(principal.get()), 1);
    }
}
