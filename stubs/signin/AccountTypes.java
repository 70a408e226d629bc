// Stands in for Play services' sign-in options (SignInOptions.DEFAULT) as the merged client-settings
// constructor in app.database.StoreRepository names it: the default options, with no account or
// scope requested.
package signin;

public final class AccountTypes {
    public static final AccountTypes DEFAULT = new AccountTypes(false, false, null);

    public final boolean offlineAccessRequested;
    public final boolean idTokenRequested;
    public final String serverClientId;

    private AccountTypes(boolean offlineAccessRequested, boolean idTokenRequested, String serverClientId) {
        this.offlineAccessRequested = offlineAccessRequested;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }
}
