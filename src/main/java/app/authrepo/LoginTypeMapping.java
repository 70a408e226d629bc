package app.authrepo;

import app.loyalty.auth.LoginType;

/**
 * Switch map over LoginType for the registration check: 1 and 2 are the sign-in types that carry
 * a typed identifier (e-mail, phone), 3 the OTP type, 0 every other type.
 */
public final class LoginTypeMapping {
    public static final int[] $SwitchMap$app$loyalty$auth$LoginType = new int[LoginType.values().length];

    static {
        $SwitchMap$app$loyalty$auth$LoginType[LoginType.XILNEX_EMAIL.ordinal()] = 1;
        $SwitchMap$app$loyalty$auth$LoginType[LoginType.XILNEX_PHONE.ordinal()] = 2;
        $SwitchMap$app$loyalty$auth$LoginType[LoginType.XILNEX_OTP.ordinal()] = 3;
    }

    private LoginTypeMapping() {
    }
}
