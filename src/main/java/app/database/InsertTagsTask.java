/*
 * Inserts a list of rows through one of three inserters held by a StoreRepository, selected by the
 * variant, each in its own database transaction. The repository's context is cast to RoomDatabase,
 * so only a repository built from a StoreRoom works here. call returns null once the insert
 * commits.
 */
package app.database;

import androidx.room.RoomDatabase;

import storedao.RoomEntityInserter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertTagsTask implements Callable {
    public final int variant;
    public final StoreRepository repository;
    public final List tags;

    /**
     * The list is kept by reference, so rows added to it before call runs are inserted too. n
     * selects the target in call: 0 goes to tagDao, 1 to tagIds, and any other value to tagRefDao.
     */
    public InsertTagsTask(StoreRepository storeRepository, ArrayList arrayList, int n) {
        this.variant = n;
        this.repository = storeRepository;
        this.tags = arrayList;
    }

    @Override
    public final Object call() {
        int n = this.variant;
        switch (n) {
            default: {
                StoreRepository storeRepository = this.repository;
                RoomDatabase roomDatabase = (RoomDatabase)storeRepository.context;
                // setTransactionSuccessful is reached only when insertAll returns normally. If it
                // throws, endTransaction in the finally ends the transaction without marking it
                // successful, so none of the list's rows are committed.
                roomDatabase.beginTransaction();
                try {
                    RoomEntityInserter inserter = (RoomEntityInserter)storeRepository.tagRefDao;
                    ArrayList arrayList = (ArrayList)this.tags;
                    inserter.insertAll(arrayList);
                    roomDatabase.setTransactionSuccessful();
                    return null;
                }
                finally {
                    roomDatabase.endTransaction();
                }
            }
            case 1: {
                StoreRepository storeRepository = this.repository;
                RoomDatabase roomDatabase = (RoomDatabase)storeRepository.context;
                roomDatabase.beginTransaction();
                try {
                    RoomEntityInserter inserter = (RoomEntityInserter)storeRepository.tagIds;
                    ArrayList arrayList = (ArrayList)this.tags;
                    inserter.insertAll(arrayList);
                    roomDatabase.setTransactionSuccessful();
                    return null;
                }
                finally {
                    roomDatabase.endTransaction();
                }
            }
            // Case 0 has no body and falls out of the switch to the tagDao insert below. The other
            // two cases always return or throw inside the switch, so they never reach it.
            case 0: 
        }
        StoreRepository storeRepository = this.repository;
        RoomDatabase roomDatabase = (RoomDatabase)storeRepository.context;
        roomDatabase.beginTransaction();
        try {
            RoomEntityInserter inserter = (RoomEntityInserter)storeRepository.tagDao;
            ArrayList arrayList = (ArrayList)this.tags;
            inserter.insertAll(arrayList);
            roomDatabase.setTransactionSuccessful();
            return null;
        }
        finally {
            roomDatabase.endTransaction();
        }
    }
}
