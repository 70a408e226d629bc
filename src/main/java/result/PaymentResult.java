package result;

/**
 * What a payment gateway's screen answered: success, or a failure code and message.
 */
public final class PaymentResult {
    public final String code;
    public final String message;
    public final boolean success;

    public PaymentResult(String code, String message, boolean success) {
        this.code = code;
        this.message = message;
        this.success = success;
    }
}
