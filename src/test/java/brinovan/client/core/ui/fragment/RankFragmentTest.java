package brinovan.client.core.ui.fragment;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    @Test
    public void rankTabOpensItsLayout() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        RankFragment rank = new RankFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rank).commitNow();
        assertTrue(rank.getView().isShown());
    }
}
