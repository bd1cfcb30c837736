/*
 * Hosts a three-tab pager. onCreate inflates activity_app and attaches a TabPagerAdapter to the
 * ViewPager with id container. It then links the TabLayout with id tabs to that pager, so the tab
 * labels come from getPageTitle. Each page is a plain Fragment with no view of its own, under the
 * titles Tweets, Following and Profile.
 */
package com.bririno.brinovan.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bririno.brinovan.R;
import com.google.android.material.tabs.TabLayout;

public class AppActivity extends AppCompatActivity {

    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Builds one tab per adapter page, labelled by getPageTitle, and keeps tab taps and page
        // swipes in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Keeps fragments through the support FragmentManager from onCreate, so getItem runs only when
     * the manager has no fragment for a page.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return new Fragment();
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Tweets";
                case 1:
                    return "Following";
                case 2:
                    return "Profile";
            }
            // Reached only for positions outside 0 to 2, past the 3 pages getCount reports, so
            // such a tab would have no label.
            return null;
        }
    }
}
