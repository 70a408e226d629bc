/*
 * Immutable registration status whose three fields Gson reads and writes under their
 * @SerializedName keys. The client id is a boxed Long, so it may be null, and only the registered
 * flag has a getter.
 */
package app.loyalty.auth;

import com.google.gson.annotations.SerializedName;

public class AuthStatus {

    @SerializedName("registered")
    private final boolean registered;

    @SerializedName("xilnexClientId")
    private final Long xilnexClientId;

    @SerializedName("authProvider")
    private final AuthProvider authProvider;

    public AuthStatus(boolean registered, Long xilnexClientId, AuthProvider authProvider) {
        this.registered = registered;
        this.xilnexClientId = xilnexClientId;
        this.authProvider = authProvider;
    }

    public final boolean getRegistered() {
        return registered;
    }
}
