package model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-up message group as the backend sends it (MembershipApi.getTopUpMessages): a title (the
 * text the top-up screen shows) and the transactions it speaks of.
 */
public final class TransactionGroup {
    @SerializedName("title")
    private String title;
    @SerializedName("transactions")
    private List<Transaction> transactions;

    public String getTitle() {
        return title;
    }

    /** Never null: a group without transactions answers an empty list. */
    public List<Transaction> getTransactions() {
        if (transactions == null) {
            transactions = new ArrayList<>();
        }
        return transactions;
    }

    /** Trims the title and drops null transactions, so the group is ready to cache. */
    public void refresh() {
        if (title != null) {
            title = title.trim();
        }
        List<Transaction> kept = new ArrayList<>();
        for (Transaction transaction : getTransactions()) {
            if (transaction != null) {
                kept.add(transaction);
            }
        }
        transactions = kept;
    }

    public static final class Transaction {
        @SerializedName("reference")
        public String reference;
        @SerializedName("amount")
        public double amount;
    }
}
