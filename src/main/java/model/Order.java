/*
 * Mutable order record: id, creation time, total, tip, type, receipt number, status, note and
 * customer, table and cashier names.
 */
package model;

import java.util.Date;

public final class Order {
    public long orderId;
    public Date createdAt;
    public double total;
    public String customerName;
    public String tableName;
    public String cashier;
    public OrderType orderType;
    public String receiptNumber;
    public double tip;
    public String status;
    public String note;
}
