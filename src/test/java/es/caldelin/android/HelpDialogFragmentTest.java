/*
 * Opens help from the main screen's help button and walks through the dialog's three pages. For
 * each page it checks the pager title, the WebView's lavanda background and the asset URL last
 * loaded. It also reads the asset itself to check that it exists and holds a paragraph.
 */
package es.caldelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class HelpDialogFragmentTest {

    @Test
    public void ayudaMuestraTresPaginasConSuPaginaIncluida() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.imgHelp).performClick();
        // show() commits a fragment transaction that runs on the main looper, so the dialog exists
        // only after idling.
        shadowOf(Looper.getMainLooper()).idle();

        // Depends on the activity showing the dialog under the tag "dialog".
        DialogFragment ayuda = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(ayuda.getDialog().isShowing());
        ViewPager pager = (ViewPager) ayuda.getView();
        String[] titulos = {"INSTRUCCIONES", "CONSEJO", "CONSEJO"};
        String[] paginas = {"instructions.html", "advice1.html", "advice2.html"};
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titulos[i], pager.getAdapter().getPageTitle(i));
            // Jumping without smooth scrolling and then idling makes the pager create page i's
            // fragment, so it has a view to inspect.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment pagina = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            WebView web = (WebView) pagina.getView().findViewById(R.id.webview1);
            assertEquals(activity.getResources().getColor(R.color.lavanda), shadowOf(web).getBackgroundColor());
            assertEquals("file:///android_asset/" + paginas[i], shadowOf(web).getLastLoadedUrl());
            InputStream html = activity.getAssets().open(paginas[i]);
            // The "\\A" delimiter (start of input) makes next() return the whole file as one
            // token.
            assertTrue(new Scanner(html, "UTF-8").useDelimiter("\\A").next().contains("<p>"));
        }
    }
}
