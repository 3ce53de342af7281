// Stand-in for the payment service that collects the freight (billing: not rebuilt). It answers
// every payment "fail" (unpaid); only a test's own call to setPaid(true) makes it answer "success".
package payment;

import com.bellera.lishijituan.utils.PayCallback;

public class Payment {
    private static boolean paid;

    /** For tests only. */
    public static void setPaid(boolean paid) {
        Payment.paid = paid;
    }

    public static void pay(double amount, PayCallback callback) {
        callback.setResult(paid ? "success" : "fail");
    }
}
