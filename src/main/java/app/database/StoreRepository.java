/*
 * Serves store and tag data access over a Room database, and through its other constructors a
 * lazily built alert dialog and account data, reusing the same untyped fields for each role. Built
 * with a StoreRoom, its fields hold the inserters and deleters that InsertTagsTask and
 * DeleteTagsTask run. loadTagsForStores fills per-store tag lists from a join query, and
 * loadStoresWithTags returns a paged list of stores carrying given tags. Built with a Context,
 * showDialogIfNeeded builds and caches one dialog per link. Each method works only after the
 * constructor that stored the types it casts to.
 */
package app.database;

import androidx.room.RoomDatabase;
import room.RoomPagingSource;
import room.RoomStatement;

import storedao.RoomEntityDeleter;
import storedao.RoomEntityInserter;

import helpers.ExceptionHelper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.room.util.DBUtil;
import paging.PagedStoreList;
import app.dialogs.ActivityRef;
import app.dialogs.ClickListener;
import app.dialogs.DialogClickHandler;
import app.dialogs.DialogContent;
import app.dialogs.LinkInfo;
import solver.StringBuilderUtil;
import signin.AccountTypes;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;

import com.obtevia.loyalty2.store.repository.database.StoreRoom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class StoreRepository implements StoreDao {
    public final Object context;
    public final Object tagDao;
    public Object tagRefDao;
    public Object storeDao;
    public Object storeCache;
    public final Object tagIds;
    public Object storeTagDao;

    /**
     * Fills each store's list in place: keys are store ids, and each value is an ArrayList that
     * receives a KeyValue of tag id and name for every tag linked to that store.
     */
    public void loadTagsForStores(HashMap map) {
        Set set = map.keySet();
        if (set.isEmpty()) {
            return;
        }
        // Large maps are processed in batches of 999 keys
        if (map.size() > 999) {
            HashMap batch = new HashMap<>(999);
            Iterator iterator = map.keySet().iterator();
            int count = 0;
            while (iterator.hasNext()) {
                Object key = iterator.next();
                // The batch shares the original list objects, so tags added during the recursive
                // call land in the caller's map. For 2500 keys the calls cover 999, 999 and then
                // 502 keys.
                batch.put(key, map.get(key));
                if (++count == 999) {
                    // A batch of exactly 999 is not over the limit, so this recursive call goes
                    // straight to the query path below.
                    loadTagsForStores(batch);
                    batch.clear();
                    count = 0;
                }
            }
            if (count > 0) {
                loadTagsForStores(batch);
            }
            return;
        }
        StringBuilder builder = StringBuilderUtil.startBuilder("SELECT `store_tag`.`_tid` AS `_tid`,`store_tag`.`tnm` AS `tnm`,_junction.`_sid` FROM `store_tag_ref` AS _junction INNER JOIN `store_tag` ON (_junction.`_tid` = `store_tag`.`_tid`) WHERE _junction.`_sid` IN (");
        int size = set.size();
        // One placeholder per key, bound in the order the key set iterates; a null key binds SQL
        // NULL.
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        RoomStatement statement = RoomStatement.acquire(builder.append(")").toString(), size);
        int i = 1;
        for (Long storeId : (Set<Long>) set) {
            if (storeId == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, storeId);
            }
            i++;
        }
        Cursor cursor = DBUtil.query((RoomDatabase) this.context, statement, false, null);
        try {
            while (cursor.moveToNext()) {
                // Column 0 is the tag id, 1 the tag name and 2 the junction's store id, in the
                // SELECT order above.
                Long storeId = cursor.isNull(2) ? null : cursor.getLong(2);
                if (storeId != null) {
                    // A row is skipped when its store id is null, is not a key of this batch, or
                    // maps to a null list.
                    ArrayList list = (ArrayList) map.get(storeId);
                    if (list != null) {
                        String tagId = cursor.isNull(0) ? null : cursor.getString(0);
                        String tagName = cursor.isNull(1) ? null : cursor.getString(1);
                        list.add(new KeyValue(tagId, tagName));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Database role: each field gets its own inserter or deleter over the same StoreRoom, for use
     * by InsertTagsTask and DeleteTagsTask.
     */
    public StoreRepository(StoreRoom storeRoom) {
        this.context = storeRoom;
        this.tagDao = new RoomEntityInserter(storeRoom, 1);
        this.tagIds = new RoomEntityInserter(storeRoom, 2, false);
        this.tagRefDao = new RoomEntityInserter(storeRoom, 3, false);
        this.storeDao = new RoomEntityDeleter(storeRoom, 2);
        this.storeCache = new RoomEntityDeleter(storeRoom, 3);
        this.storeTagDao = new RoomEntityDeleter(storeRoom, 4);
    }

    /**
     * Selects stores linked to any of the given tag ids. The subquery finds matching store ids,
     * the outer query left-joins each store to its tags, and GROUP BY store._sid keeps one row per
     * store. Nothing is queried here; the bound statement runs later through StoreQuery and
     * RoomPagingSource.
     */
    @Override
    public PagedStoreList loadStoresWithTags(ArrayList arrayList) {
        StringBuilder startBuilder = StringBuilderUtil.startBuilder("SELECT store.*, store_tag.* FROM store LEFT JOIN store_tag_ref     ON store_tag_ref._sid = store._sid LEFT JOIN store_tag     ON store_tag_ref._tid = store_tag._tid WHERE store._sid IN (    SELECT DISTINCT _sid    FROM store_tag_ref    WHERE _tid IN (");
        int size = arrayList.size();
        androidx.room.util.StringUtil.appendPlaceholders(startBuilder, size);
        RoomStatement f = RoomStatement.acquire(startBuilder.append(") )  GROUP BY store._sid").toString(), size);
        int i = 1;
        for (String str : (ArrayList<String>) arrayList) {
            if (str == null) {
                f.bindNull(i);
            } else {
                // bindString takes the value first and the index second, the reverse of bindLong
                // above.
                f.bindString(str, i);
            }
            i++;
        }
        StoreQuery storeTagQuery = new StoreQuery(this, f, 1);
        RoomPagingSource pagingSource = new RoomPagingSource(storeTagQuery);
        return new PagedStoreList(1, pagingSource);
    }

    /**
     * Shows the secondary link's dialog if that link is enabled, otherwise the primary link's, and
     * returns whether either was enabled. Each dialog is built on first use and cached in
     * storeCache or storeTagDao, so later calls show that first build even if dialogContent
     * changes. This relies on the Context constructor, which leaves both fields null.
     */
    public boolean showDialogIfNeeded(DialogContent dialogContent) {
        LinkInfo secondaryLink = dialogContent.secondaryLink;
        boolean enabled = secondaryLink != null ? secondaryLink.enabled : false;
        String label = "";
        Context context = (Context) this.context;
        if (enabled) {
            if (this.storeCache == null) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                String rawTitle = secondaryLink.title;
                String title = rawTitle == null ? "" : rawTitle.trim();
                String rawDescription = secondaryLink.description;
                String description = rawDescription == null ? "" : rawDescription.trim();
                String rawUrl = secondaryLink.url;
                String url = rawUrl == null ? "" : rawUrl.trim();
                // A blank title, message or button label falls back to a resource string. A blank
                // url leaves out the positive button, while the negative button is always added.
                String titleText = title.isEmpty() ? context.getString(2132017210) : title;
                MaterialAlertDialogBuilder params = builder;
                params.setTitle(titleText);
                params.setMessage(description.isEmpty() ? context.getString(2132017207) : description);
                if (!url.isEmpty()) {
                    String actionLabel = secondaryLink.actionLabel;
                    if (actionLabel != null) {
                        label = actionLabel.trim();
                    }
                    builder.setPositiveButton(label.isEmpty() ? context.getString(2132017209) : label, new DialogClickHandler(this, secondaryLink, 3));
                }
                params.setCancelable(false);
                builder.setNegativeButton(2132017208, new ClickListener(this, 5));
                this.storeCache = builder;
            }
            ((MaterialAlertDialogBuilder) this.storeCache).show();
            return true;
        }
        LinkInfo primaryLink = dialogContent.primaryLink;
        if (primaryLink != null ? primaryLink.enabled : false) {
            if (this.storeTagDao == null) {
                String rawDescription = primaryLink.description;
                String description = rawDescription == null ? "" : rawDescription.trim();
                MaterialAlertDialogBuilder builder;
                // A blank description caches null, so later calls skip building and show nothing,
                // yet still return true.
                if (description.isEmpty()) {
                    builder = null;
                } else {
                    builder = new MaterialAlertDialogBuilder(context);
                    String rawTitle = primaryLink.title;
                    String title = rawTitle == null ? "" : rawTitle.trim();
                    String rawUrl = primaryLink.url;
                    String url = rawUrl == null ? "" : rawUrl.trim();
                    String titleText = title.isEmpty() ? context.getString(2132017206) : title;
                    MaterialAlertDialogBuilder params = builder;
                    params.setTitle(titleText);
                    params.setMessage(description);
                    params.setCancelable(false);
                    if (!url.isEmpty()) {
                        String actionLabel = primaryLink.actionLabel;
                        if (actionLabel != null) {
                            label = actionLabel.trim();
                        }
                        builder.setPositiveButton(label.isEmpty() ? context.getString(2132017205) : label, new DialogClickHandler(this, primaryLink, 0));
                    }
                    builder.setNegativeButton(2132017204, new ClickListener(this, 1));
                }
                this.storeTagDao = builder;
            }
            MaterialAlertDialogBuilder dialog = (MaterialAlertDialogBuilder) this.storeTagDao;
            if (dialog != null) {
                dialog.show();
            }
            return true;
        }
        return false;
    }

    /**
     * Dialog role: context holds the Context used to build dialogs, tagDao the string and tagIds
     * the ActivityRef. The other fields start null.
     */
    public StoreRepository(Context context, ActivityRef activityRef, String str) {
        this.context = context;
        this.tagDao = str;
        this.tagIds = activityRef;
    }

    /**
     * Account role: tagDao is an unmodifiable view of the given set, or an empty set when null,
     * while tagIds wraps a copy. Later changes to the caller's set show through tagDao but not
     * tagIds.
     */
    public StoreRepository(Account account, Set set, String str, String str2) {
        AccountTypes accountTypes = AccountTypes.DEFAULT;
        this.context = account;
        this.tagDao = set == null ? Collections.emptySet() : Collections.unmodifiableSet(set);
        Map map = Collections.emptyMap();
        this.tagRefDao = str;
        this.storeDao = str2;
        this.storeCache = accountTypes;
        HashSet hashSet = new HashSet<>((Collection) this.tagDao);
        Iterator iterator = map.values().iterator();
        // The map is always empty, so this branch never runs
        if (iterator.hasNext()) {
            ExceptionHelper.throwUnexpected(iterator.next());
            throw null;
        }
        this.tagIds = Collections.unmodifiableSet(hashSet);
    }
}
