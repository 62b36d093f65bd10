package library.pay.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import library.pay.billing.model.Purchase;

/**
 * Stand-in for the store's billing flow (Google Play billing is not rebuilt here): a purchase
 * answers unpaid, after the store's sheet would have closed. Only a test's own call
 * (payNextPurchase) makes the next purchase paid; the store then hands over the purchase record:
 * the order it pays (the app's payload), the product and a purchase token, with a signature.
 */
public class BillingClient {

    /** The user did not pay. */
    public static final int RESULT_UNPAID = 1;

    public interface PurchaseListener {
        void onPurchased(Purchase purchase);

        void onPurchaseFailed(int resultCode);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean nextPaid;
    private static int purchases;

    /**
     * For tests only: the next purchase is paid.
     */
    public static synchronized void payNextPurchase() {
        nextPaid = true;
    }

    /**
     * Buys the product for the order given as payload; the answer comes on the main thread.
     */
    public static void launchPurchase(Activity activity, final String productId, final String payload, final PurchaseListener listener) {
        final boolean paid;
        final int number;
        synchronized (BillingClient.class) {
            paid = nextPaid;
            nextPaid = false;
            number = ++purchases;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!paid) {
                    listener.onPurchaseFailed(RESULT_UNPAID);
                    return;
                }
                try {
                    String data = new JSONObject().put("orderId", payload).put("productId", productId)
                            .put("purchaseToken", "token-" + number).toString();
                    listener.onPurchased(new Purchase(payload, data, Integer.toHexString(data.hashCode())));
                } catch (JSONException e) {
                    listener.onPurchaseFailed(RESULT_UNPAID);
                }
            }
        });
    }
}
