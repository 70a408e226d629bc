/*
 * Holds static tables, filled once when the class loads, that map enum ordinals to small case
 * numbers for switch statements over DisplayStyle and PaymentGateway.
 */
package app.loyalty.history;

import app.loyalty.DisplayStyle;

import app.payment.PaymentGateway;

// Ordinal lookup tables used by switches over these enums.
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$data$AmountSelectorType = new int[DisplayStyle.values().length];
    public static final int[] $SwitchMap$payment$PaymentGateway;

    static {
        // Each entry is set inside its own try. If a constant is missing at run time, the
        // NoSuchFieldError is ignored and that slot stays 0, so the switch falls to its default
        // case.
        try {
            $SwitchMap$data$AmountSelectorType[DisplayStyle.BUTTON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$data$AmountSelectorType[DisplayStyle.DROPDOWN_LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$payment$PaymentGateway = new int[PaymentGateway.values().length];
        try {
            $SwitchMap$payment$PaymentGateway[PaymentGateway.IPay88.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$payment$PaymentGateway[PaymentGateway.AlphyPay.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$payment$PaymentGateway[PaymentGateway.RevenueMonster.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
