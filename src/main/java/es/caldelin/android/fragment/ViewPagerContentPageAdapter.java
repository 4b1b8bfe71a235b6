/*
 * Builds one pager page as a fragment whose content is chosen by an integer position. The factory
 * stores the position in the argument bundle, onCreate reads it back, and onCreateView inflates a
 * layout and loads a bundled HTML asset into its web view for positions 0 to 2. Colors are read
 * through the static activity field on the main activity class, so that field must be set before
 * any page view is created.
 */
package es.caldelin.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import es.caldelin.android.MainActivity;
import es.caldelin.android.R;

public class ViewPagerContentPageAdapter extends Fragment {

    private static final String KEY_POSITION = "position";
    /**
     * Stays 0 when the arguments lack the key, so such a fragment shows the first page.
     */
    private int position;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_POSITION))
            position = args.getInt(KEY_POSITION);
    }

    public static ViewPagerContentPageAdapter newInstance(final int position) {
        final ViewPagerContentPageAdapter f = new ViewPagerContentPageAdapter();
        final Bundle b = new Bundle();
        // Arguments, unlike a field set here, are kept when the system recreates the fragment.
        b.putInt(KEY_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        ViewGroup root = null;
        final Activity activity = MainActivity.activity;
        switch (position) {
            case 0:
                root = (ViewGroup) inflater.inflate(R.layout.viewpager_page1, null);
                WebView mWebView = (WebView) root.findViewById(R.id.webview1);
                mWebView.setBackgroundColor(activity.getResources().getColor(R.color.lavanda));
                mWebView.loadUrl("file:///android_asset/instructions.html");
                break;
            case 1:
                root = (ViewGroup) inflater.inflate(R.layout.viewpager_page2, null);
                mWebView = (WebView) root.findViewById(R.id.webview1);
                mWebView.setBackgroundColor(activity.getResources().getColor(R.color.lavanda));
                mWebView.loadUrl("file:///android_asset/advice1.html");
                break;
            case 2:
                root = (ViewGroup) inflater.inflate(R.layout.viewpager_page3, null);
                mWebView = (WebView) root.findViewById(R.id.webview1);
                mWebView.setBackgroundColor(activity.getResources().getColor(R.color.lavanda));
                mWebView.loadUrl("file:///android_asset/advice2.html");
                break;
        }
        // For any position outside 0 to 2 no case matches, so null is returned and the page has no
        // view.
        return root;
    }
}
