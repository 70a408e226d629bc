/*
 * Login payload holding only a username, which Gson serializes under the key "username".
 */
package app.loyalty.auth;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("username")
    private final String username;

    public LoginRequest(String username) {
        this.username = username;
    }

    public final String getUsername() {
        return username;
    }
}
