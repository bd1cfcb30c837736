/*
 * Tests binding a PIX payout account through the real screen flow. setUp opens WithdrawActivity
 * against a logged-in BackendRule server, waits for the balance, taps the bank card row, and
 * builds BankCardActivity from the intent the withdraw screen started for result. Tests then fill
 * fields, pick a key type from the popup, save, and hand the card's result (code 321) back to the
 * withdraw screen, checking its text and the server's State.accounts. Server state is read only
 * while holding server.state's monitor.
 */
package com.bririno.brinovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testing.BackendRule.awaitReplies;
import static testing.BackendRule.click;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.config.url.BaseUrl;
import backend.State;

import com.bririno.brinovan.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.Await;
import testing.BackendRule;

/** Binding the payout account, from the withdraw screen and back to it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {
    @Rule
    public final BackendRule server = BackendRule.loggedIn();
    private WithdrawActivity withdraw;
    private ShadowActivity.IntentForResult bank;
    private BankCardActivity card;

    @Before
    public void setUp() throws Exception {
        withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TextView total = withdraw.findViewById(R.id.withdraw_total_money);
        // Waiting for the total to show makes sure the first balance reply has arrived before the
        // bank card row is tapped.
        Await.until(() -> total.getText().length() > 0);
        click(withdraw.findViewById(R.id.withdraw_bank_card_ll));
        bank = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(123, bank.requestCode);
        // Building the card screen from the started intent gives it the extras the withdraw screen
        // passed, which is how the mobile number below arrives prefilled.
        card = Robolectric.buildActivity(BankCardActivity.class, bank.intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) card.findViewById(id)).setText(text);
    }

    /** Picks a PIX key type in the chooser the type row opens (0 CPF, 1 PHONE, 2 EMAIL, 3 EVP). */
    private void choosePixType(int position) {
        // The popup list is laid out only after the main looper runs, so the looper is idled
        // before the view holder at the given position is looked up.
        click(card.findViewById(R.id.bank_card_pix_type_ll));
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EasyRecyclerView list = popup.findViewById(R.id.popup_window_ercv);
        list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void bindsThePayoutAccountAndTheWithdrawScreenShowsIt() {
        assertEquals("9876543210", ((EditText) card.findViewById(R.id.bank_card_mobile_number)).getText().toString());
        type(R.id.bank_card_name, "Ana Lima");
        type(R.id.bank_card_cpf, "12345678901");
        choosePixType(2);
        assertEquals("EMAIL", ((TextView) card.findViewById(R.id.bank_card_pix_type)).getText().toString());
        type(R.id.bank_card_pix_account, "ana@mail.example");
        type(R.id.bank_card_email, "ana@mail.example");
        click(card.findViewById(R.id.bank_card_save));
        // Saving goes through a server reply, so the screen finishes asynchronously and the test
        // waits for that rather than asserting at once.
        Await.until(card::isFinishing);

        assertEquals("Payout account saved", ShadowToast.getTextOfLatestToast());
        assertEquals(321, shadowOf(card).getResultCode());
        // receiveResult delivers the card's result intent to the withdraw screen's
        // onActivityResult under request 123, and the saved key then shows in withdraw_bank_card.
        shadowOf(withdraw).receiveResult(bank.intent, 321, shadowOf(card).getResultIntent());
        assertEquals("ana@mail.example", ((TextView) withdraw.findViewById(R.id.withdraw_bank_card)).getText().toString());
        synchronized (server.state) {
            State.Account account = server.state.accounts.get("9876543210");
            assertEquals("Ana Lima", account.holderName);
            assertEquals("EMAIL", account.pixType);
            assertEquals("ana@mail.example", account.pixKey);
        }
    }

    @Test
    public void eachFieldIsCheckedBeforeAnythingIsSent() {
        View save = card.findViewById(R.id.bank_card_save);
        // Each save shows the first failed check and stops, so the checks are met one at a time:
        // holder name, then key type, then key length, then phone number.
        click(save);
        assertEquals("Please enter the holder name", ShadowToast.getTextOfLatestToast());
        type(R.id.bank_card_name, "Ana Lima");
        type(R.id.bank_card_cpf, "12345678901");
        click(save);
        assertEquals("Please choose the PIX key type", ShadowToast.getTextOfLatestToast());
        choosePixType(1);
        // Choosing PHONE (position 1) makes the bank_card_55 view visible.
        assertEquals(View.VISIBLE, card.findViewById(R.id.bank_card_55).getVisibility());
        type(R.id.bank_card_pix_account, "12345");
        click(save);
        // "12345" has five digits, outside the 10 or 11 a PHONE key needs.
        assertEquals("A PHONE key must have 10 or 11 digits", ShadowToast.getTextOfLatestToast());
        type(R.id.bank_card_pix_account, "11987654321");
        type(R.id.bank_card_mobile_number, "");
        click(save);
        assertEquals("Please enter a phone number of 10 or 11 digits", ShadowToast.getTextOfLatestToast());

        assertFalse(card.isFinishing());
        synchronized (server.state) {
            // The stored pixKey stays empty, showing that no failed check sent anything to the
            // server.
            assertEquals("", server.state.accounts.get("9876543210").pixKey);
        }
    }

    @Test
    public void anAccountSavedWhileTheBalanceFailedToLoadShowsAfterTheRetry() {
        // With the base URL pointing at a port where nothing answers, the withdraw screen's
        // balance request fails, and awaitReplies waits for that failure.
        BaseUrl.setBase("http://127.0.0.1:1");
        withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        awaitReplies();
        click(withdraw.findViewById(R.id.withdraw_bank_card_ll));
        bank = shadowOf(withdraw).getNextStartedActivityForResult();
        // The real server is restored before the card screen saves, so only the balance load
        // failed.
        BaseUrl.setBase(server.baseUrl());
        card = Robolectric.buildActivity(BankCardActivity.class, bank.intent).setup().get();
        type(R.id.bank_card_name, "Ana Lima");
        type(R.id.bank_card_cpf, "12345678901");
        choosePixType(0);
        type(R.id.bank_card_pix_account, "12345678901");
        type(R.id.bank_card_mobile_number, "9876543210");
        type(R.id.bank_card_email, "ana@mail.example");
        click(card.findViewById(R.id.bank_card_save));
        Await.until(card::isFinishing);

        shadowOf(withdraw).receiveResult(bank.intent, 321, shadowOf(card).getResultIntent());
        // Tapping the error view's retry reloads the screen, and the account saved in the meantime
        // shows its CPF key 12345678901.
        click(withdraw.findViewById(R.id.view_error_update));
        awaitReplies();
        assertEquals("12345678901", ((TextView) withdraw.findViewById(R.id.withdraw_bank_card)).getText().toString());
    }
}
