package settings;

import app.loyalty.auth.Gender;
import app.loyalty.auth.IdentifierType;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.SyncMode;

import java.util.regex.Pattern;

/**
 * Defaults for the ":loyalty:auth:" remote-config keys, used when the app sets no value.
 */
public final class ConfigRegistry {
    public static final LoginType[] LOGIN_TYPES = LoginType.values();
    public static final LoginType[] defaultAuthMethods = {LoginType.XILNEX_EMAIL};
    public static final SyncMode DEFAULT_PROFILE_TYPE = SyncMode.DISABLED;
    // "Please provide 6-16 letters" is the default mismatch message for this pattern.
    public static final Pattern DEFAULT_PASSWORD_PATTERN = Pattern.compile("^.{6,16}$");
    public static final Gender[] defaultGenders = {Gender.MALE, Gender.FEMALE};
    public static final IdentifierType[] DEFAULT_LOOKUP_METHODS = {IdentifierType.EMAIL};

    private ConfigRegistry() {
    }
}
