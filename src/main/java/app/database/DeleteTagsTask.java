/*
 * Runs one parameterless shared delete statement of a StoreRepository inside a database
 * transaction, picked by the variant given at construction. call chooses one of three statement
 * holders, acquires its compiled statement, executes it between beginTransaction and
 * endTransaction, and then releases it. It returns null, so only the side effect matters.
 */
package app.database;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import storedao.RoomEntityDeleter;

import java.util.concurrent.Callable;

public final class DeleteTagsTask implements Callable {
    public final int variant;
    public final StoreRepository repository;

    /**
     * The variant picks the statement in call: 0 uses storeDao, 1 uses storeCache, and any other
     * value uses storeTagDao. The repository must have been built from a StoreRoom so that those
     * fields hold deleters and context is a RoomDatabase.
     */
    public DeleteTagsTask(StoreRepository storeRepository, int i) {
        this.variant = i;
        this.repository = storeRepository;
    }

    @Override
    public final Object call() {
        StoreRepository storeRepository;
        RoomDatabase roomDatabase;
        int n = this.variant;
        SharedSQLiteStatement roomConnectionPool;
        switch (n) {
            default: {
                storeRepository = this.repository;
                roomConnectionPool = (RoomEntityDeleter) storeRepository.storeTagDao;
                roomDatabase = (RoomDatabase) storeRepository.context;
                break;
            }
            case 1: {
                storeRepository = this.repository;
                roomConnectionPool = (RoomEntityDeleter) storeRepository.storeCache;
                roomDatabase = (RoomDatabase) storeRepository.context;
                break;
            }
            case 0: {
                storeRepository = this.repository;
                roomConnectionPool = (RoomEntityDeleter) storeRepository.storeDao;
                roomDatabase = (RoomDatabase) storeRepository.context;
            }
        }
        // The statement is acquired before the transaction begins and released in the outer
        // finally. It goes back to its holder even when the delete or the transaction throws.
        SupportSQLiteStatement roomSqlConnection = roomConnectionPool.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                roomSqlConnection.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            }
            finally {
                roomDatabase.endTransaction();
            }
            return null;
        }
        finally {
            roomConnectionPool.release(roomSqlConnection);
        }
    }
}
