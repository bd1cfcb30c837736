/*
 * Opens CustomerSupportActivity against a logged-in BackendRule server and waits until the screen
 * has counted two loads before asserting. The first test checks the contact details, sends
 * feedback, waits for it to be listed, and taps it to mark it read on the server. The second seeds
 * a replied message, makes the mark-read request fail by pointing the base URL at a port where
 * nothing answers, and checks that the screen sends it again five seconds later.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.awaitReplies;
import static testing.BackendRule.click;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.config.url.BaseUrl;
import backend.State;
import testing.Await;
import testing.BackendRule;

import com.bririno.brinovan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Contacts, the feedback list, sending feedback and marking a reply read. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSupportActivityTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();

    private CustomerSupportActivity open() {
        CustomerSupportActivity screen = Robolectric.buildActivity(CustomerSupportActivity.class).setup().get();
        // loadCount reaching 2 means both startup loads have finished, so the list and contact
        // fields are filled when the test reads them.
        Await.until(() -> screen.loadCount == 2);
        return screen;
    }

    private static View row(CustomerSupportActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Reads the first stored message while holding server.state's monitor, the same lock the tests
     * use when seeding state.
     */
    private State.Message message() {
        synchronized (server.state) {
            return server.state.messages.get(0);
        }
    }

    @Test
    public void feedbackIsSentListedAndItsReplyMarkedRead() {
        synchronized (server.state) {
            // replyAfterMs is set to 0 under the lock before the screen opens, so every request
            // sees the changed value.
            server.state.replyAfterMs = 0;
        }
        CustomerSupportActivity screen = open();
        assertEquals("support@brinovan.example", ((TextView) screen.findViewById(R.id.customer_email)).getText().toString());
        assertEquals("+55 11 4000 1234", ((TextView) screen.findViewById(R.id.customer_phone)).getText().toString());
        assertEquals(0, screen.adapter.getCount());

        ((EditText) screen.findViewById(R.id.customer_et)).setText("Where is my bonus?");
        click(screen.findViewById(R.id.customer_submit));
        awaitReplies();
        assertEquals("Thank you, your message was sent", ShadowToast.getTextOfLatestToast());
        // The feedback list refreshes after sending, so the test polls until its single row
        // appears.
        Await.until(() -> screen.adapter.getCount() == 1);
        assertEquals("F:Where is my bonus?", ((TextView) row(screen).findViewById(R.id.feedback_item_question)).getText().toString());

        click(row(screen).findViewById(R.id.feedback_item_question_ll));
        awaitReplies();
        // Tapping the question row marks the message read: readStatus goes from 0 to 1.
        assertEquals(1, message().readStatus);
    }

    @Test
    public void aFailedMarkReadIsSentAgainFiveSecondsLater() {
        synchronized (server.state) {
            State.Message m = new State.Message();
            // The seeded message already has a reply, and its readStatus is left at 0 so the tap
            // has something to change.
            m.id = 7;
            m.type = 1;
            m.userId = "10001";
            m.text = "Where is my bonus?";
            m.reply = "On its way.";
            server.state.messages.add(m);
        }
        CustomerSupportActivity screen = open();
        // The base URL changes only after the screen has loaded, so the failure hits just the
        // mark-read request.
        BaseUrl.setBase("http://127.0.0.1:1");
        click(row(screen).findViewById(R.id.feedback_item_question_ll));
        awaitReplies();
        // The failed request leaves readStatus at 0.
        assertEquals(0, message().readStatus);

        BaseUrl.setBase(server.baseUrl());
        // The real server is restored first, then the main looper runs five seconds ahead, which
        // fires the delayed retry; awaitReplies waits for its answer.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        awaitReplies();
        assertEquals(1, message().readStatus);
    }
}
