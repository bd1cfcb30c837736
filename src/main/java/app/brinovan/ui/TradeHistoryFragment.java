/*
 * Builds the history tab's view, wraps its demo and real buttons, radio group and content frame in
 * a RadioFormBinding, then wires the group's check changes to a RealOrDemoCheckListener that is
 * given this fragment. onCreateView must run first, since onViewCreated reads the binding it
 * stores.
 */
package app.brinovan.ui;

import app.ui.binding.RadioFormBinding;
import app.ui.fragment.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.bririno.brinovan.R;

/**
 * The history tab: a demo / real switch above the list it picks. RealOrDemoCheckListener shows
 * the chosen list in main_history_fl.
 */
public class TradeHistoryFragment extends BaseFragment {
    public RadioFormBinding binding;
    public FragmentTransaction fragmentSwitcher;
    public RealHistoryFragment realHistoryFragment;
    public DemoHistoryFragment demoHistoryFragment;
    public RadioButton realRadioButton;
    public RadioButton demoRadioButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_history, container, false);
        RadioButton demo = view.findViewById(R.id.history_rb_demo);
        RadioButton real = view.findViewById(R.id.history_rb_real);
        RadioGroup group = view.findViewById(R.id.history_rg);
        FrameLayout content = view.findViewById(R.id.main_history_fl);
        // Demo fills the binding's first radio slot and real the second, which matches how
        // onViewCreated reads them back; the cast throws ClassCastException unless the layout root
        // is a LinearLayout.
        binding = new RadioFormBinding((LinearLayout) view, demo, real, group, content);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        demoRadioButton = binding.firstRadio;
        realRadioButton = binding.secondRadio;
        // The listener is registered before the demo button is checked, so that first check
        // reaches it; checked first, the starting list would not be shown.
        binding.radioGroup.setOnCheckedChangeListener(new RealOrDemoCheckListener(this));
        // The demo list is the one a logged-out user may see, so the tab starts on it.
        demoRadioButton.setChecked(true);
    }
}
