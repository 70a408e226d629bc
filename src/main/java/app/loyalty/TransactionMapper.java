/*
 * Converts the TransactionGroup list returned by MembershipApi.getTopUpMessages into
 * TransactionEntry objects that carry only each group's title, then stores that list as the
 * repository's cache and records the fetch time before emitting it as a Single.
 * MembershipRepository passes itself to the constructor and applies this mapper inside flatMap, so
 * each fetch that RxJava delivers here replaces the cache that later getTopUpMessages calls read.
 */
package app.loyalty;
import io.reactivex.functions.Function;

import io.reactivex.Single;
import items.ItemHolder;
import model.TransactionGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TransactionMapper implements Function {
    /**
     * The repository whose cachedTransactions this mapper overwrites; if it is null, the store
     * after the loop throws NullPointerException.
     */
    public final MembershipRepository repository;

    public TransactionMapper(MembershipRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object input) {
        List groups = (List) input;
        List entries = new ArrayList();
        for (int i = 0; i < groups.size(); i++) {
            List placeholders = new ArrayList();
            // A null transaction makes the discarded getClass() calls throw NullPointerException,
            // which ends the mapping before anything is cached.
            for (int j = 0; j < ((TransactionGroup) groups.get(i)).getTransactions().size(); j++) {
                ((TransactionGroup.Transaction) ((TransactionGroup) groups.get(i)).getTransactions().get(j)).getClass();
                ((TransactionGroup.Transaction) ((TransactionGroup) groups.get(i)).getTransactions().get(j)).getClass();
                ((TransactionGroup.Transaction) ((TransactionGroup) groups.get(i)).getTransactions().get(j)).getClass();
                placeholders.add(new ItemHolder(16));
            }
            ((TransactionGroup) groups.get(i)).getClass();
            String title = ((TransactionGroup) groups.get(i)).getTitle();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).getClass();
            ((TransactionGroup) groups.get(i)).refresh();
            ((TransactionGroup) groups.get(i)).getClass();
            // Only the title goes into the entry; refresh() runs on each group after its title has
            // been read.
            TransactionEntry entry = new TransactionEntry();
            entry.title = title;
            entries.add(entry);
        }
        // The cache and the timestamp are set before the Single is built, so later calls inside
        // the threshold get this same list; with a 60000 ms threshold, a call 30000 ms later is
        // served from cache, while one exactly 60000 ms later refetches, because the check is
        // strictly less-than.
        repository.cachedTransactions = entries;
        // lastFetchTime is static, so this stamp is shared by every MembershipRepository;
        // Date.getTime() and System.currentTimeMillis() both count milliseconds since the epoch,
        // so the age check in getTopUpMessages compares like with like.
        MembershipRepository.lastFetchTime = new Date().getTime();
        return Single.just(entries);
    }
}
