/*
 * Passes each page selection in the level ViewPager to LevelActivity.showLevelDetail with the new
 * page index. Scroll progress and scroll state changes arrive but are ignored.
 */
package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

import com.bririno.brinovan.ui.activity.LevelActivity;

public class LevelPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LevelActivity activity;

    public LevelPageChangeListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.showLevelDetail(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
