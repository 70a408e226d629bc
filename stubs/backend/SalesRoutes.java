// Stands in for the loyalty backend (test and start-example server): the paths of the app's
// SalesRepository (sales/...): the member's sales history and each sale's receipt. A member starts
// with two sales at the restaurant; a paid credit top-up adds one.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class SalesRoutes {
    static final int PAGE_SIZE = 20;
    static final String CURRENCY = "RM";
    static final String OUTLET = "Sample Outlet";

    private final LoyaltyState state;
    private final Map<Long, List<Sale>> sales = new HashMap<>();
    private long nextSalesId = 30001;

    SalesRoutes(LoyaltyState state) {
        this.state = state;
    }

    /** One sale: its header and item lines ({name, quantity, unit price, modifiers}). */
    static final class Sale {
        final long salesId;
        final long createdAt;
        final String orderType;
        final String outlet;
        final String externalId;
        final List<Object[]> lines = new ArrayList<>();
        double points;
        /** Percent of tax on each line: 6 for food, 0 for membership credit. */
        double taxRate = 6;

        Sale(long salesId, long createdAt, String orderType, String outlet, String externalId) {
            this.salesId = salesId;
            this.createdAt = createdAt;
            this.orderType = orderType;
            this.outlet = outlet;
            this.externalId = externalId;
        }

        double subtotal() {
            double sum = 0;
            for (Object[] line : lines) {
                sum += lineTotal(line);
            }
            return sum;
        }

        static double lineTotal(Object[] line) {
            double total = (Integer) line[1] * (Double) line[2];
            for (Object[] modifier : modifiers(line)) {
                total += (Integer) modifier[1] * (Double) modifier[2];
            }
            return total;
        }

        @SuppressWarnings("unchecked")
        static List<Object[]> modifiers(Object[] line) {
            return (List<Object[]>) line[3];
        }
    }

    /** sales/{userId}?page= and sales/{userId}/{salesId}/receipt[?modifiers=true]. */
    Object handle(Call call) {
        String[] parts = call.path.split("/");
        if (!call.method.equals("GET") || call.path.isEmpty()) {
            throw ApiException.notFound("No such path: sales/" + call.path);
        }
        Member member = memberOf(call, parts[0]);
        if (parts.length == 1) {
            return page(member, call.query("page"));
        }
        if (parts.length == 3 && parts[2].equals("receipt")) {
            for (Sale sale : salesOf(member)) {
                if (String.valueOf(sale.salesId).equals(parts[1])) {
                    return receipt(sale, "true".equals(call.query("modifiers")));
                }
            }
            throw ApiException.notFound("Sale not found");
        }
        throw ApiException.notFound("No such path: sales/" + call.path);
    }

    /** A paid credit top-up becomes a sale of credit. */
    void recordTopUp(Member member, String paymentId, double amount) {
        List<Sale> list = salesOf(member);
        Sale sale = new Sale(nextSalesId++, System.currentTimeMillis(), "RETAIL", OUTLET, paymentId);
        sale.taxRate = 0;
        sale.lines.add(new Object[] {"Membership credit", 1, amount, new ArrayList<Object[]>()});
        list.add(sale);
    }

    /** The user id is the member's POS customer id or login; a token, when sent, must be theirs. */
    private Member memberOf(Call call, String userId) {
        Member found = null;
        for (Member member : state.members) {
            if (String.valueOf(member.clientId).equals(userId) || userId.equals(member.username)) {
                found = member;
            }
        }
        if (found == null) {
            throw ApiException.notFound("Member not found");
        }
        if (call.header("token") != null && state.memberFor(call.header("token")) != found) {
            throw ApiException.unauthorized();
        }
        return found;
    }

    private List<Sale> salesOf(Member member) {
        List<Sale> list = sales.get(member.clientId);
        if (list == null) {
            list = new ArrayList<>();
            long now = System.currentTimeMillis();
            long dineInId = nextSalesId++;
            Sale dineIn = new Sale(dineInId, now - TimeUnit.DAYS.toMillis(3), "DINE IN", OUTLET, "EXT-" + dineInId);
            dineIn.lines.add(new Object[] {"Chicken Rice", 2, 12.5,
                    new ArrayList<>(Collections.singletonList(new Object[] {"Extra Chilli", 1, 1.0}))});
            dineIn.lines.add(new Object[] {"Iced Tea", 2, 4.0, new ArrayList<Object[]>()});
            Sale takeAway = new Sale(nextSalesId++, now - TimeUnit.DAYS.toMillis(1), "TAKE AWAY", OUTLET, "");
            takeAway.lines.add(new Object[] {"Nasi Lemak", 1, 9.9,
                    new ArrayList<>(Arrays.asList(new Object[] {"Fried Egg", 1, 2.0}, new Object[] {"Sambal", 2, 0.5}))});
            list.add(dineIn);
            list.add(takeAway);
            for (Sale sale : list) {
                sale.points = Math.floor(sale.subtotal());
            }
            sales.put(member.clientId, list);
        }
        return list;
    }

    private List<Map<String, Object>> page(Member member, String pageText) {
        int page;
        try {
            page = pageText == null ? 0 : Integer.parseInt(pageText);
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("page must be a number");
        }
        List<Sale> newestFirst = new ArrayList<>(salesOf(member));
        Collections.reverse(newestFirst);
        List<Map<String, Object>> answer = new ArrayList<>();
        for (int i = page * PAGE_SIZE; i >= 0 && i < newestFirst.size() && i < (page + 1) * PAGE_SIZE; i++) {
            Sale sale = newestFirst.get(i);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("salesId", sale.salesId);
            order.put("date", MembershipRoutes.iso(sale.createdAt));
            order.put("total", sale.subtotal());
            order.put("receiptNumber", "R" + sale.salesId);
            order.put("customerName", member.username == null ? "" : member.username);
            order.put("cashier", "POS 1");
            order.put("orderType", sale.orderType);
            order.put("tableName", "");
            order.put("tip", 0.0);
            order.put("status", "PAID");
            order.put("reference", sale.externalId);
            List<Object> items = new ArrayList<>();
            for (Object[] line : sale.lines) {
                items.add(line[0]);
            }
            order.put("items", items);
            order.put("discounts", new ArrayList<>());
            answer.add(order);
        }
        return answer;
    }

    private Map<String, Object> receipt(Sale sale, boolean withModifiers) {
        Map<String, Object> receipt = new LinkedHashMap<>();
        double subtotal = sale.subtotal();
        double tax = Math.round(subtotal * sale.taxRate) / 100.0;
        receipt.put("receiptNumber", sale.salesId);
        receipt.put("date", MembershipRoutes.iso(sale.createdAt));
        receipt.put("outletName", sale.outlet);
        receipt.put("orderNumber", "ORD-" + sale.salesId);
        receipt.put("paymentStatus", "PAID");
        receipt.put("orderStatus", "COMPLETED");
        receipt.put("currency", CURRENCY);
        receipt.put("externalSalesId", sale.externalId);
        // A sale with an external (POS) id has its e-receipt page and e-invoice submission page.
        boolean external = !sale.externalId.isEmpty();
        receipt.put("eReceiptUrl", external ? "https://receipts.restaurant.example/e-receipt/" + sale.salesId : "");
        receipt.put("eInvoiceUrl", external ? "https://receipts.restaurant.example/e-invoice/" + sale.salesId : "");
        receipt.put("subtotal", subtotal);
        receipt.put("discount", 0.0);
        receipt.put("tax", tax);
        receipt.put("rounding", 0.0);
        receipt.put("points", sale.points);
        receipt.put("total", subtotal + tax);
        receipt.put("balance", 0.0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object[] line : sale.lines) {
            Map<String, Object> item = new LinkedHashMap<>();
            double lineTotal = Sale.lineTotal(line);
            item.put("name", line[0]);
            item.put("grossAmount", lineTotal);
            item.put("netAmount", lineTotal);
            item.put("tax", Math.round(lineTotal * sale.taxRate) / 100.0);
            item.put("discount", 0.0);
            item.put("quantity", String.valueOf(line[1]));
            if (withModifiers) {
                List<Map<String, Object>> modifiers = new ArrayList<>();
                for (Object[] modifier : Sale.modifiers(line)) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("name", modifier[0]);
                    entry.put("quantity", modifier[1]);
                    entry.put("price", modifier[2]);
                    modifiers.add(entry);
                }
                item.put("modifiers", modifiers);
            }
            items.add(item);
        }
        receipt.put("items", items);
        return receipt;
    }
}
