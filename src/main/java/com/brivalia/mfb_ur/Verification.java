/*
 * A dialog that makes a fresh addition question each time it is constructed and checks the typed
 * answer when OK is pressed. Only a correct answer reaches BillingService, and only a purchase it
 * reports as done is written to DatabaseHandler. OK, Cancel and a cancel by back-press or outside
 * touch each end in a callback call.
 */
package com.brivalia.mfb_ur;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.android.vending.billing.BillingService;

import java.util.Random;

/**
 * "Purchase Full Version": asks a grown-up a simple sum before buying the full version through
 * the store. Paid, the product is recorded and onPositive runs; unpaid, a wrong or empty answer,
 * or cancel, nothing is recorded and onNegative runs.
 */
public class Verification extends AlertDialog {

    /**
     * The id that BillingService is asked to charge and that the purchases table stores; the tests
     * read it to check the record.
     */
    static final String PRODUCT_ID = "com.ilmsoftkids.mfb_ur.786";

    public interface ConfirmCallBack {
        void onPositive();

        void onNegative();
    }

    public Verification(final Context context, final ConfirmCallBack callBack) {
        super(context);
        Random random = new Random();
        // nextInt(40) gives 0 to 39, so each operand lies in 10..49 and the sum in 20..98.
        final int first = 10 + random.nextInt(40);
        final int second = 10 + random.nextInt(40);
        final EditText answer = new EditText(context);
        // Number input keeps the keyboard to digits; the check below still compares text.
        answer.setInputType(InputType.TYPE_CLASS_NUMBER);
        setTitle("Purchase Full Version");
        setMessage("Ask a grown-up: what is " + first + " + " + second + "?");
        setView(answer);
        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The answer is compared as trimmed text. With 23 and 41 the expected string is
                // "64", so " 64 " passes while "064" or an empty box fails.
                if (!answer.getText().toString().trim().equals(String.valueOf(first + second))) {
                    Toast.makeText(context, "Wrong answer", Toast.LENGTH_SHORT).show();
                    callBack.onNegative();
                } else if (BillingService.purchase(context, PRODUCT_ID)) {
                    new DatabaseHandler(context).addPurchasedItem(PRODUCT_ID);
                    callBack.onPositive();
                } else {
                    Toast.makeText(context, "Purchase not completed", Toast.LENGTH_SHORT).show();
                    callBack.onNegative();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onNegative();
            }
        });
        // Covers a dismissal by back or outside touch, which fires neither button, so the caller
        // still hears onNegative.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callBack.onNegative();
            }
        });
    }
}
