/*
 * Tests the balance report and the bank transfer form against the server's balance. openForm hosts
 * BankTrasferFragment in RechargeFragment's container and waits until the fragment's balance
 * reaches 5. The send button then checks each field in order and compares the amount with that
 * balance. On success it clears the form, and the server balance drops by the amount. balance()
 * returns the server value as text, so results are compared as strings such as "5" and "2".
 */
package com.lorsalin.luckytime.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.daily.money.earndailymoney.R;
import com.lorsalin.luckytime.AppTestBase;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MoneyTest extends AppTestBase {
    /**
     * Ids of the user signed in by the current test; balance() posts them.
     */
    private String[] ids;

    private String balance() throws Exception {
        return post("balance", ids).getJSONObject("balance").getString("balance");
    }

    private static String dialogMessage() {
        // Takes the message of the most recently shown dialog from the standard
        // android.R.id.message view.
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Signs a user in with the day's bonus (a balance of 5) and opens the transfer form once it shows it. */
    private BankTrasferFragment openForm(String email, String mobile) throws Exception {
        ids = ids(login(email, mobile));
        post("daily_bonus", ids);
        // RechargeFragment is built as an activity, and the form is the fragment it places in
        // R.id.fragment_container.
        RechargeFragment screen = Robolectric.buildActivity(RechargeFragment.class).setup().get();
        BankTrasferFragment form = (BankTrasferFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment's balance arrives asynchronously, so no send runs until it reads 5.
        waitFor(() -> form.balance == 5);
        return form;
    }

    @Test
    public void balanceShown() throws Exception {
        ids = ids(login("balance@example.com", "9000000011"));
        post("daily_bonus", ids);
        // The daily bonus of 5 plus a lock bonus of 0.5 gives 5.5, which the first assertion pins
        // before the button text is awaited.
        post("lock_bonus", ids);
        Button button = (Button) Robolectric.buildActivity(BalanceReportFragment.class).setup().get().findViewById(R.id.btn_balacne);
        String expected = "Balance : - " + balance() + " \u20b9";
        assertEquals("Balance : - 5.5 \u20b9", expected);
        waitFor(() -> expected.equals(button.getText().toString()));
    }

    @Test
    public void redeemChecksFieldsAndBalanceThenSends() throws Exception {
        BankTrasferFragment form = openForm("redeem@example.com", "9000000012");
        Button send = (Button) form.getActivity().findViewById(R.id.btnsend);
        MaterialEditText[] fields = {form.nameField, form.accountNumberField, form.ifscField, form.amountField};
        String[] names = {"Name", "Ac Number", "IFSC Code", "Amount"};
        String[] values = {"Test User", "1234567890", "ABCD0001234", "6"};
        // Each click reports the first empty field, in the order Name, Ac Number, IFSC Code,
        // Amount. The loop then fills that field so the next click moves on.
        for (int i = 0; i < fields.length; i++) {
            send.performClick();
            assertEquals("Please Enter Your " + names[i], String.valueOf(fields[i].getError()));
            fields[i].setText(values[i]);
        }
        send.performClick();
        // An amount of 6 is more than the balance of 5, so the request is refused and the server
        // balance stays unchanged.
        assertEquals("Your Request has been not send because your current balance is 5.0", dialogMessage());
        assertEquals("5", balance());

        // A lone dot counts as no amount and gives the same empty-field error.
        form.amountField.setText(".");
        send.performClick();
        assertEquals("Please Enter Your Amount", String.valueOf(form.amountField.getError()));
        form.amountField.setText("3");
        send.performClick();
        // The cleared name field shows the send reply has arrived. 5 - 3 leaves 2 on the server.
        waitFor(() -> form.nameField.getText().length() == 0);
        assertEquals("Your request has been sent", dialogMessage());
        for (MaterialEditText field : fields) {
            assertEquals("", field.getText().toString());
        }
        assertEquals("2", balance());
    }

    @Test
    public void sendFailingOfflineClosesDialog() throws Exception {
        BankTrasferFragment form = openForm("offline@example.com", "9000000013");
        for (MaterialEditText field : new MaterialEditText[]{form.nameField, form.accountNumberField, form.ifscField, form.amountField}) {
            field.setText("1");
        }
        // Every field holds "1": nothing is empty and the amount is within the balance, so the
        // stopped server is the only cause of failure. The progress dialog must then be dismissed.
        server.stop();
        form.getActivity().findViewById(R.id.btnsend).performClick();
        waitFor(() -> "Try Again...".equals(toast()));
        assertFalse(form.progressDialog.isShowing());
    }
}
