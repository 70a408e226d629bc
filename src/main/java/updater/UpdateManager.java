package updater;

import android.content.Context;

import java.util.HashMap;

import app.database.StoreRepository;
import app.dispatch.ResultDispatcher;
import cleanup.DisposableTask;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import services.ServiceFactory;

/**
 * Runs the app-control check (forced/optional update, maintenance) for a screen's helper and keeps
 * the running check under the screen's class name until it is replaced or the screen cancels it.
 */
public final class UpdateManager {
    public static UpdateManager instance;

    public final HashMap entries = new HashMap<>();
    public final Context context;
    public final ServiceFactory dataSource;

    public UpdateManager(Context context, ServiceFactory dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("UpdateManager is not initialized");
        }
        return instance;
    }

    public void register(StoreRepository helper) {
        String key = (String) helper.tagDao;
        DisposableTask previous = (DisposableTask) entries.remove(key);
        if (previous != null) {
            previous.dispose();
        }
        ResultDispatcher observer = dataSource.check(context.getPackageName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultDispatcher(5, helper));
        entries.put(key, new DisposableTask(observer));
    }
}
