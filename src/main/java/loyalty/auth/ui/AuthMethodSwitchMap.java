/*
 * Maps each LoginType ordinal to a case number for switches over login type: GUEST 1, email 2, OTP
 * 3, phone 4, FACEBOOK 5, and any other type keeps the default 0. A constant missing at run time
 * raises NoSuchFieldError, which is caught so the remaining entries still fill in.
 */
package loyalty.auth.ui;

import app.loyalty.auth.LoginType;

public abstract class AuthMethodSwitchMap {

	public static final int[] $SwitchMap$authcore$LoginType = new int[LoginType.values().length];

	static {
		try {
			$SwitchMap$authcore$LoginType[LoginType.GUEST.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$authcore$LoginType[LoginType.XILNEX_EMAIL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$authcore$LoginType[LoginType.XILNEX_OTP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$authcore$LoginType[LoginType.XILNEX_PHONE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$authcore$LoginType[LoginType.FACEBOOK.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
	}
}
