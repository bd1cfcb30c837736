package brinovan.client.core.ui.fragment;

import app.ui.fragment.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bririno.brinovan.R;

/**
 * The rank tab, opened for a logged-in user only. Nothing in the code says what it lists, so it
 * shows its plain layout.
 */
public class RankFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }
}
