/*
 * Opens FAQActivity against the server and reads the first question shown under each tab. One test
 * waits for the first reply with the deposit tab already selected. The other taps that tab while
 * the server's state lock is held, so the tap comes before the reply.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import testing.Await;
import testing.BackendRule;

import com.bririno.brinovan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The questions of the three tabs, from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    private static String question(FAQActivity faq, int row) {
        // Idling lets the recycler lay out its rows; without it findViewHolderForAdapterPosition
        // returns null for the row.
        shadowOf(Looper.getMainLooper()).idle();
        View item = faq.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(R.id.faq_item_question)).getText().toString();
    }

    @Test
    public void theDepositTabOpensAndEachTabShowsItsQuestions() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        Await.until(() -> faq.adapter.getCount() > 0);
        // The deposit tab is the one checked when the screen opens.
        assertTrue(((RadioButton) faq.findViewById(R.id.faq_rb_deposit)).isChecked());
        assertEquals("When does a deposit arrive?", question(faq, 0));

        faq.findViewById(R.id.faq_rb_trading).performClick();
        // This is asserted right after the click with no wait, so switching tabs uses questions
        // the screen already holds and sends no new request.
        assertEquals(2, faq.adapter.getCount());
        assertEquals("How is a bet settled?", question(faq, 0));
        faq.findViewById(R.id.faq_rb_withdraw).performClick();
        assertEquals("How many withdrawals a day?", question(faq, 0));
    }

    @Test
    public void theDepositTabTappedBeforeTheReplyShowsItsQuestions() {
        final FAQActivity faq;
        synchronized (server.state) {
            // the stand-in answers once the tab is tapped
            faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
            faq.findViewById(R.id.faq_rb_deposit).performClick();
        }
        // The reply comes only after the lock is released, so the list must still fill in for a
        // tab that was tapped before its data arrived.
        Await.until(() -> faq.adapter.getCount() > 0);
        assertEquals("When does a deposit arrive?", question(faq, 0));
    }
}
