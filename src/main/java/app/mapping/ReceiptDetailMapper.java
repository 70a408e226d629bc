/*
 * Turns one receipt into a report. It copies the receipt's header fields directly and converts
 * each receipt line into a daily summary. Each line's options become named locations built from a
 * name, latitude and longitude, and the finished report is returned wrapped in a Single.
 */
package app.mapping;

import io.reactivex.Single;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import dto.Receipt;
import dto.ReceiptOption;

import model.DailySummary;
import model.NamedLocation;
import model.Report;

public final class ReceiptDetailMapper
        implements Function {

    @Override
    public final Object apply(Object o) {
        // The argument must be a Receipt; any other type throws a ClassCastException here.
        Receipt raw = (Receipt) o;

        List<DailySummary> summaries = new ArrayList<DailySummary>();
        for (int i = 0; i < raw.getLines().size(); i++) {

            // A fresh list for each line keeps each summary's locations separate from the others.
            List<NamedLocation> locationList = new ArrayList<NamedLocation>();

            List<ReceiptOption> receiptOptionList = raw.getLines().get(i).getOptions();

            // A null options list is treated like an empty one, so the summary still gets an empty
            // list rather than null.
            if (receiptOptionList != null) {
                for (int j = 0; j < receiptOptionList.size(); j++) {
                    NamedLocation option = new NamedLocation(
                            receiptOptionList.get(j).getName(),
                            receiptOptionList.get(j).getLatitude(),
                            receiptOptionList.get(j).getLongitude()
                    );
                    locationList.add(option);
                }
            }

            DailySummary summary = new DailySummary();
            summary.name = raw.getLines().get(i).getDate();
            summary.grossSales = raw.getLines().get(i).getGrossSales();
            summary.netSales = raw.getLines().get(i).getNetSales();
            summary.tax = raw.getLines().get(i).getTax();
            summary.discounts = raw.getLines().get(i).getDiscounts();
            summary.period = raw.getLines().get(i).getPeriod();
            summary.orders = locationList;
            summaries.add(summary);
        }

        Report report = new Report();
        report.reportId = raw.getReportId();
        report.reportDate = raw.getReportDate();
        // The summaries keep the receipt's line order, so entry i of orders comes from line i of
        // the receipt.
        report.orders = summaries;
        report.cashTotal = raw.getCashTotal();
        report.currency = raw.getCurrency();
        report.locale = raw.getLocale();
        report.timeZone = raw.getTimeZone();
        report.cardTotal = raw.getCardTotal();
        report.refunds = raw.getRefunds();
        report.terminalId = raw.getTerminalId();
        report.storeId = raw.getStoreId();
        report.serviceCharge = raw.getServiceCharge();
        report.vat = raw.getVat();
        report.grandTotal = raw.getGrandTotal();
        report.paymentMethod = raw.getPaymentMethod();
        report.last4 = raw.getLast4();
        report.balance = raw.getBalance();
        report.memo = raw.getMemo();

        // The report is wrapped in a Single that emits it once, matching the return style of the
        // order mapper.
        return Single.just(report);
    }

}
