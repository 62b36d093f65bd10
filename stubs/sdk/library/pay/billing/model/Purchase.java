package library.pay.billing.model;

/**
 * Stand-in for the billing library's purchase record (Google Play billing is not rebuilt here):
 * the order id, the signed purchase data and its signature, as the store hands them over.
 */
public class Purchase {

    private final String orderId;
    private final String purchaseData;
    private final String signature;

    public Purchase(String orderId, String purchaseData, String signature) {
        this.orderId = orderId;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }
}
