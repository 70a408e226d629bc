/*
 * Three support menu entries: e-receipt, contact, and web e-invoice submission.
 */
package model;

public enum SupportMenuItem {
    E_RECEIPT,
    CONTACT_US,
    SUBMIT_E_INVOICE_WEB
}
