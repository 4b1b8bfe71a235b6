/*
 * Shows the help pages in a dialog whose whole content is a ViewPager inflated from dialog_help.
 * ViewPagerAdapter supplies the pages through the child fragment manager, so the page fragments
 * are managed inside this dialog rather than by the hosting activity.
 */
package es.caldelin.android.adapter;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.caldelin.android.R;

/**
 * Help dialog: a pager with the help pages of ViewPagerAdapter and their titles on top.
 */
public class HelpDialogFragment extends DialogFragment {

    public static HelpDialogFragment newInstance() {
        return new HelpDialogFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The cast needs dialog_help's root to be a ViewPager; attachToRoot is false because the
        // fragment framework adds the returned view itself.
        final ViewPager pager = (ViewPager) inflater.inflate(R.layout.dialog_help, container, false);
        pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        return pager;
    }
}
