/*
 * Builds MotionEvents from view centres in screen coordinates and sends them through
 * Activity.dispatchTouchEvent. This takes the same path as real input, so the activity's own
 * coordinate handling is exercised. Every dispatch is followed by idling the main looper, so work
 * posted by touch handlers has run before the caller asserts.
 */
package es.caldelin.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

/** Touches sent to an activity's window at the centre of its views, as a finger would. */
final class Toques {

    private Toques() {
    }

    /** One finger down and up on the view. */
    static void tocar(Activity activity, View vista) {
        PointerCoords[] dedo = {centro(vista)};
        enviar(activity, MotionEvent.ACTION_DOWN, dedo);
        enviar(activity, MotionEvent.ACTION_UP, dedo);
    }

    /** One finger held on {@code apoyo}, then a second one put down on {@code boton}. */
    static void segundoDedo(Activity activity, View apoyo, View boton) {
        PointerCoords primero = centro(apoyo);
        enviar(activity, MotionEvent.ACTION_DOWN, new PointerCoords[] {primero});
        // 5 | (1 << 8) = 261 marks pointer index 1 as the finger going down. The first finger is
        // never lifted and no UP events follow.
        enviar(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new PointerCoords[] {primero, centro(boton)});
    }

    /** Moves the activity's content down, as a status or action bar above it would. */
    static void barraEncima(Activity activity, int alto) {
        activity.findViewById(android.R.id.content).setPadding(0, alto, 0, 0);
        // setPadding only requests a layout; idling lets the layout pass run so later
        // getLocationOnScreen calls see the moved views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PointerCoords centro(View vista) {
        int[] xy = new int[2];
        // Screen coordinates include the offsets of every parent, such as the padding from
        // barraEncima, matching what dispatchTouchEvent expects.
        vista.getLocationOnScreen(xy);
        PointerCoords coords = new PointerCoords();
        // Dividing by 2f keeps half pixels for odd sizes.
        coords.x = xy[0] + vista.getWidth() / 2f;
        coords.y = xy[1] + vista.getHeight() / 2f;
        coords.pressure = 1;
        coords.size = 1;
        return coords;
    }

    private static void enviar(Activity activity, int accion, PointerCoords[] dedos) {
        PointerProperties[] propiedades = new PointerProperties[dedos.length];
        for (int i = 0; i < dedos.length; i++) {
            propiedades[i] = new PointerProperties();
            // Pointer ids follow array order, so the finger down first keeps id 0 in both events
            // of segundoDedo.
            propiedades[i].id = i;
            propiedades[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        // Both down and event times are 0. The arguments after the coordinates are meta state,
        // button state, x and y precision of 1, device id, edge flags, the touchscreen source and
        // flags.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, dedos.length, propiedades, dedos, 0, 0,
                1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
