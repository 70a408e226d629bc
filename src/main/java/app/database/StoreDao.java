package app.database;

import paging.PagedStoreList;

import java.util.ArrayList;

/**
 * The store database's DAO. Its implementation (app.database.StoreRepository, built by
 * StoreRoom_Impl) also carries the database that StoreQuery runs its queries on.
 */
public interface StoreDao {
    /**
     * Stores that carry any of the tag ids, each with all its tags, as a Single of a list of
     * StorePo rows.
     */
    PagedStoreList loadStoresWithTags(ArrayList arrayList);
}
