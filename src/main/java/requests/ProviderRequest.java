package requests;

/**
 * An account check's key: the provider (an app.loyalty.auth.AuthProvider) and its request (an
 * app.loyalty.auth.LoginRequest with the identifier).
 */
public final class ProviderRequest {
    public final Object provider;
    public final Object request;

    public ProviderRequest(Object provider, Object request) {
        this.provider = provider;
        this.request = request;
    }
}
