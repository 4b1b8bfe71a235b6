/*
 * Supplies a pager with one page per title in the array: the count comes from that array, and each
 * page is a fragment built from its position by the page fragment's factory.
 */
package es.caldelin.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import es.caldelin.android.fragment.ViewPagerContentPageAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    protected static final String[] SECTIONS_TITLE = {"INSTRUCCIONES", "CONSEJO", "CONSEJO"};

    public ViewPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        return ViewPagerContentPageAdapter.newInstance(position);
    }

    @Override
    public int getCount() {
        return SECTIONS_TITLE.length;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // The modulo keeps the index in range; with three titles, position 4 would read index 1.
        return SECTIONS_TITLE[position % SECTIONS_TITLE.length];
    }
}
