package app.brinovan.ui;

import app.cache.UserPrefs;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.RealOrDemoUpdateEntity;
import com.bririno.brinovan.ui.activity.LoginActivity;

/**
 * Swaps the history child fragment between real and demo when the radio selection changes, then
 * posts a RealOrDemoUpdateEntity with the chosen mode.
 */
public final class RealOrDemoCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final TradeHistoryFragment fragment;

    public RealOrDemoCheckListener(TradeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        // A new transaction is begun for every change, and any existing history fragments are
        // hidden before one is shown again.
        fragment.fragmentSwitcher = fragment.getChildFragmentManager().beginTransaction();
        if(fragment.realHistoryFragment != null){
            fragment.fragmentSwitcher.hide(fragment.realHistoryFragment);
        }
        if(fragment.demoHistoryFragment != null){
            fragment.fragmentSwitcher.hide(fragment.demoHistoryFragment);
        }
        RealOrDemoUpdateEntity data;
        switch(id) {
            case R.id.history_rb_real:
                // Real history requires isLoggedIn(). Without it the login screen opens and the
                // method returns before anything is posted to the bus.
                if(UserPrefs.isLoggedIn()) {
                    if(fragment.realHistoryFragment == null) {
                        fragment.realHistoryFragment = new RealHistoryFragment();
                        fragment.realHistoryFragment.setArguments(new Bundle());
                        fragment.fragmentSwitcher.add(R.id.main_history_fl, fragment.realHistoryFragment);
                    }
                    fragment.fragmentSwitcher.show(fragment.realHistoryFragment);
                    fragment.fragmentSwitcher.commit();
                    data = new RealOrDemoUpdateEntity();
                    data.setReal(true);
                } else {
                    fragment.openActivity(LoginActivity.class);
                    fragment.demoRadioButton.setChecked(true);
                    return;
                }
                break;
            case R.id.history_rb_demo:
                if(fragment.demoHistoryFragment == null) {
                    fragment.demoHistoryFragment = new DemoHistoryFragment();
                    fragment.demoHistoryFragment.setArguments(new Bundle());
                    fragment.fragmentSwitcher.add(R.id.main_history_fl, fragment.demoHistoryFragment);
                }
                fragment.fragmentSwitcher.show(fragment.demoHistoryFragment);
                fragment.fragmentSwitcher.commit();
                data = new RealOrDemoUpdateEntity();
                data.setReal(false);
                break;
            // For other ids nothing is shown or posted, and the hiding transaction is not committed.
            default:
                return;
        }
        // data is assigned on both branches that reach this line.
        fragment.bus.post(data);
    }


}
