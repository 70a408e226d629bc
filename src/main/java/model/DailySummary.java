/*
 * Mutable holder of sales, discount, tax and net figures with a name, period label and raw order
 * list.
 */
package model;

import java.util.List;

public final class DailySummary {

    public String name;
    public double grossSales;
    public double discounts;
    public double tax;
    public double netSales;
    public String period;
    public List orders;
}
