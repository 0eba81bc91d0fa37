/*
 * Pager adapter for tabs whose pages and titles are registered in pairs through addFragment. Index
 * i refers to the same tab in both lists, so getItem and getPageTitle stay aligned as long as tabs
 * are only added through that method.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();


    public TabFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(final Fragment fragment, final String title){
        fragments.add(fragment);
        titles.add(title);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
