// Stands in for the loyalty backend (test and start-example server): the paths of the app's
// MembershipApi (membership/...): card transactions, the credit balance and its expiry, and credit
// top-ups, which stay pending until the app reports the gateway's payment as completed.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

final class MembershipRoutes {
    /** A credit expires this long after it was added. */
    static final long CREDIT_LIFETIME_MS = TimeUnit.DAYS.toMillis(365);
    static final double OPENING_CREDIT = 50.0;
    static final String[] GATEWAYS = {"IPay88", "AlphyPay", "RevenueMonster"};

    private final LoyaltyState state;
    private final SalesRoutes sales;
    private final Map<Long, Account> accounts = new HashMap<>();
    private long nextTransactionId = 70001;
    private long nextPaymentId = 90001;

    MembershipRoutes(LoyaltyState state, SalesRoutes sales) {
        this.state = state;
        this.sales = sales;
    }

    /** One member's card, credit balance, transactions and top-ups. */
    static final class Account {
        final String cardNumber;
        double balance;
        final List<Map<String, Object>> transactions = new ArrayList<>();
        final Map<String, Map<String, Object>> topUps = new LinkedHashMap<>();
        /** Unexpired credits: [added-at millis, amount left]. */
        final List<double[]> credits = new ArrayList<>();

        Account(String cardNumber) {
            this.cardNumber = cardNumber;
        }
    }

    /** membership/...: every call needs a signed-in member. */
    Object handle(Call call) {
        Member member = state.memberFor(call.header("token"));
        Account account = account(member);
        if (call.is("GET", "transactions")) {
            return newestFirst(account.transactions);
        }
        if (call.method.equals("GET") && call.path.matches("cards/[^/]+/transactions")) {
            String cardNumber = call.path.split("/")[1];
            if (!cardNumber.equals(account.cardNumber)) {
                throw ApiException.notFound("Card not found");
            }
            return newestFirst(account.transactions);
        }
        if (call.is("GET", "credits")) {
            return credits(account);
        }
        if (call.is("GET", "credits/topups/messages")) {
            return messages(account);
        }
        if (call.is("POST", "credits/topups")) {
            return createTopUp(call, account);
        }
        if (call.method.equals("POST") && call.path.matches("credits/topups/[^/]+/paid")) {
            return paid(member, account, call.path.split("/")[2]);
        }
        throw ApiException.notFound("No such path: membership/" + call.path);
    }

    /** The member's account, opened with a welcome credit the first time it is asked for. */
    Account account(Member member) {
        Account account = accounts.get(member.clientId);
        if (account == null) {
            account = new Account("MC" + member.clientId);
            accounts.put(member.clientId, account);
            credit(account, OPENING_CREDIT, "Welcome credit", "CREDIT", "WELCOME-" + member.clientId);
        }
        return account;
    }

    private Map<String, Object> credits(Account account) {
        long now = System.currentTimeMillis();
        account.credits.removeIf(credit -> credit[0] + CREDIT_LIFETIME_MS <= now || credit[1] <= 0);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("balance", account.balance);
        double expiring = 0;
        long expiry = Long.MAX_VALUE;
        for (double[] credit : account.credits) {
            long expiresAt = (long) credit[0] + CREDIT_LIFETIME_MS;
            if (expiresAt < expiry) {
                expiry = expiresAt;
                expiring = credit[1];
            } else if (expiresAt == expiry) {
                expiring += credit[1];
            }
        }
        answer.put("expiringAmount", expiring);
        answer.put("expiryDate", expiry == Long.MAX_VALUE ? null : iso(expiry));
        return answer;
    }

    /** One group: the balance line, with the top-ups still waiting for their payment. */
    private List<Map<String, Object>> messages(Account account) {
        List<Map<String, Object>> pending = new ArrayList<>();
        for (Map<String, Object> topUp : account.topUps.values()) {
            if ("PENDING".equals(topUp.get("status"))) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("reference", topUp.get("paymentId"));
                entry.put("amount", topUp.get("amount"));
                pending.add(entry);
            }
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("title", String.format(Locale.US, "Card %s: credit balance %.2f%s", account.cardNumber,
                account.balance, pending.isEmpty() ? "" : ", " + pending.size() + " top-up(s) awaiting payment"));
        group.put("transactions", pending);
        return Collections.singletonList(group);
    }

    private Map<String, Object> createTopUp(Call call, Account account) {
        double amount;
        try {
            amount = Double.parseDouble(call.requireString("amount"));
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("amount must be a number");
        }
        if (amount <= 0) {
            throw ApiException.badRequest("amount must be greater than 0");
        }
        String gateway = call.requireString("gateway");
        boolean known = false;
        for (String name : GATEWAYS) {
            known |= name.equals(gateway);
        }
        if (!known) {
            throw ApiException.badRequest("Unsupported payment gateway " + gateway);
        }
        call.requireString("firstName");
        call.requireString("lastName");
        call.requireString("phone");
        Map<String, Object> topUp = new LinkedHashMap<>();
        topUp.put("paymentId", "TP" + nextPaymentId++);
        topUp.put("gateway", gateway);
        topUp.put("amount", amount);
        topUp.put("status", "PENDING");
        topUp.put("balance", account.balance);
        account.topUps.put((String) topUp.get("paymentId"), topUp);
        return topUp;
    }

    /** The gateway completed the payment: the top-up is credited once. */
    private Map<String, Object> paid(Member member, Account account, String paymentId) {
        Map<String, Object> topUp = account.topUps.get(paymentId);
        if (topUp == null) {
            throw ApiException.notFound("Top-up not found");
        }
        if (!"PENDING".equals(topUp.get("status"))) {
            throw ApiException.badRequest("This top-up is already paid");
        }
        double amount = (Double) topUp.get("amount");
        topUp.put("status", "PAID");
        credit(account, amount, "Credit top-up (" + topUp.get("gateway") + ")", "TOP_UP", paymentId);
        topUp.put("balance", account.balance);
        sales.recordTopUp(member, paymentId, amount);
        return topUp;
    }

    private void credit(Account account, double amount, String title, String type, String reference) {
        long now = System.currentTimeMillis();
        account.balance += amount;
        account.credits.add(new double[] {now, amount});
        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("id", nextTransactionId++);
        transaction.put("date", iso(now));
        transaction.put("status", "COMPLETED");
        transaction.put("amount", amount);
        transaction.put("polarity", "POSITIVE");
        transaction.put("title", title);
        transaction.put("cardNumber", account.cardNumber);
        transaction.put("type", type);
        transaction.put("reference", reference);
        transaction.put("remark", String.format(Locale.US, "Balance after: %.2f", account.balance));
        transaction.put("items", new ArrayList<>());
        account.transactions.add(transaction);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> transactions) {
        List<Map<String, Object>> list = new ArrayList<>(transactions);
        Collections.reverse(list);
        return list;
    }

    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millis);
    }
}
