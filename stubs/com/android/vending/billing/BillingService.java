// Stand-in for the store's billing service, which can't be reached here: every purchase answers
// unpaid. Only a test's own call to answerPaidForTest makes it answer paid.
package com.android.vending.billing;

import android.content.Context;
import android.util.Log;

public final class BillingService {

    private static boolean paid;

    private BillingService() {
    }

    /** Asks the store to buy productId; true when it is paid. */
    public static boolean purchase(Context context, String productId) {
        Log.i("BillingService", "purchase " + productId + ": " + (paid ? "paid" : "unpaid"));
        return paid;
    }

    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }
}
