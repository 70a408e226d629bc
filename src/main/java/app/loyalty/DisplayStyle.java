/*
 * Names the two ways a choice can be shown: dropdown list or button.
 */
package app.loyalty;

public enum DisplayStyle {
    DROPDOWN_LIST,
    BUTTON
}
