/*
 * Maps login type ordinals to case numbers for switches over the lookup types only: OTP 1, phone
 * 2, email 3, and every other type 0. A type missing at run time is skipped by catching
 * NoSuchFieldError.
 */
package loyalty.auth.ui;

import app.loyalty.auth.LoginType;

public abstract class XilnexMethodSwitchMap {

	public static final int[] $SwitchMap$authcore$LoginType = new int[LoginType.values().length];

	static {
		try {
			$SwitchMap$authcore$LoginType[LoginType.XILNEX_OTP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$authcore$LoginType[LoginType.XILNEX_PHONE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$authcore$LoginType[LoginType.XILNEX_EMAIL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
