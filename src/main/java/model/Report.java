/*
 * Mutable report record: id, date, raw order list, and totals split into grand, cash, card, VAT,
 * service charge, refunds and balance, plus store, terminal, locale, time zone and currency
 * labels.
 */
package model;

import java.util.Date;
import java.util.List;

public final class Report {
    public long reportId;
    public Date reportDate;
    public List orders;
    public double grandTotal;
    public String last4;
    public String storeId;
    public String terminalId;
    public double cashTotal;
    public double cardTotal;
    public String timeZone;
    public String locale;
    public double vat;
    public double serviceCharge;
    public double refunds;
    public String currency;
    public String paymentMethod;
    public double balance;
    public String memo;
}
