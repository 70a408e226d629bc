/*
 * Bundles several unrelated background jobs behind one Callable, with kind choosing how target and
 * arg are cast and used. The jobs are a transactional message insert, two property lookups, an app
 * instance id gated by analytics storage consent, deleting or sending cached crash reports,
 * closing report sessions, and background core initialization. A target or arg whose type does not
 * match the kind fails with ClassCastException only when call() runs.
 */
package app.messages.db;

import settings.SettingsProvider;

import androidx.room.RoomDatabase;

import common.Preconditions;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import analytics.ConsentSettings;
import analytics.ConsentStore;
import measure.ConsentType;
import analytics.PropertyHelper;
import analytics.PropertyResult;
import analytics.PropertyStore;
import app.loyalty.config.UserPropertyRecord;

import crashcallbacks.CrashlyticsHolder;
import crashfiles.CrashFileFilter;
import crashfiles.FileStore;
import crashfiles.UserMetadata;
import core.CrashCore;
import core.ReportManager;
import datacollection.DataCollection;
import androidx.room.EntityInsertionAdapter;
import taskutil.ErrorMapper;

import tasks.CompletionSource;
import tasks.ObserverAdapter;

/**
 * Runs one of several background tasks, chosen by {@code kind}, on {@code target} with {@code arg}.
 */
public final class MultiTaskCallable implements Callable {
   public final Object target;
   public final Object arg;
   /**
    * Selects the job in call(). Kinds 0 to 5 are distinct cases, and any other value runs core
    * initialization.
    */
   public final int kind;

   public MultiTaskCallable(Object target, int kind, Object arg) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0:
            MessageDao mt = (MessageDao) this.target;
            ArrayList messages = (ArrayList) this.arg;
            RoomDatabase db = mt.database;
            // The whole list goes in as one transaction. Success is marked only after every row is
            // inserted, and endTransaction in finally rolls back all of it if the insert throws.
            db.beginTransaction();
            try {
               mt.inserter.insert(messages);
               db.setTransactionSuccessful();
               return null;
            } finally {
               db.endTransaction();
            }
         case 1:
            // Kind 1 wraps the record found under the given record's name in a PropertyResult.
            // Kind 2 returns the cache lookup directly. Both call ensureOpen first.
            PropertyHelper loyalty = (PropertyHelper) this.target;
            UserPropertyRecord record = (UserPropertyRecord) this.arg;
            loyalty.store.ensureOpen();
            return new PropertyResult(loyalty.store.findRecord(
               record.name));
         case 2:
            PropertyHelper prop = (PropertyHelper) this.target;
            String name = (String) this.arg;
            prop.store.ensureOpen();
            PropertyStore cache = prop.store.cache;
            ConsentStore.check(cache);
            return cache.lookup(name);
         case 3:
            UserPropertyRecord propMsg = (UserPropertyRecord) this.arg;
            String propId = propMsg.name;
            Preconditions.checkNotEmpty(propId);
            ConsentStore remoteMsg = (ConsentStore) this.target;
            ConsentSettings settings = remoteMsg.consentFor(propId);
            ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
            String appInstanceId;
            // Both the stored consent for this property and the settings built from
            // triggerEventName must allow analytics storage. If either denies it, a warning is
            // logged and null is returned instead of an id.
            if (!settings.allows(analyticsStorage) || !ConsentSettings.of(propMsg.triggerEventName, 100).allows(analyticsStorage)) {
               remoteMsg.getLog().warning.message("Analytics storage consent denied. Returning null app instance id");
               appInstanceId = null;
            } else {
               appInstanceId = remoteMsg.appInstanceId(propMsg).getAppInstanceId();
            }
            return appInstanceId;
         case 4:
            Boolean dataCollectionEnabled = (Boolean) this.arg;
            boolean sendReports = dataCollectionEnabled;
            CrashlyticsHolder sendUnsentOp = (CrashlyticsHolder) this.target;

            ObserverAdapter result;
            // With collection disabled, cached reports are deleted rather than sent. Files
            // matching the report filter go first, then everything in the reports, priority
            // reports and native reports directories.
            if (!sendReports) {
               // Levels 2 and 3 are Log.VERBOSE and Log.DEBUG, so each message is logged only when
               // that level is enabled for the tag.
               if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                  Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", (Throwable)null);
               }

               ReportManager manager = (ReportManager) sendUnsentOp.target;
               CrashFileFilter ANY_CRASH_FILE_FILTER = ReportManager.filter;
               for (File crashReportFile : (List<File>) UserMetadata.toList(((File) manager.fileStore.dir).listFiles(ANY_CRASH_FILE_FILTER))) {
                  crashReportFile.delete();
               }

               ReportManager deleteFiles = (ReportManager) sendUnsentOp.target;
               UserMetadata metadata = ((FileStore) deleteFiles.fileStoreHolder.store).userMetadata;
               FileStore.delete(UserMetadata.toList(((File) metadata.reportsDir).listFiles()));
               FileStore.delete(UserMetadata.toList(((File) metadata.priorityReportsDir).listFiles()));
               FileStore.delete(UserMetadata.toList(((File) metadata.nativeReportsDir).listFiles()));
               // Both the core's pending source and the returned task are completed with null, so
               // no send follows the deletion.
               deleteFiles.crashlyticsCore.trySetResult((Object)null);
               result = ErrorMapper.completed((Object)null);
            } else {
               if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                  Log.d("FirebaseCrashlytics", "Sending cached crash reports...", (Throwable)null);
               }

               boolean sendToken = dataCollectionEnabled;
               DataCollection appDataCollectionArtifact = ((ReportManager) sendUnsentOp.target).collection;
               if (!sendToken) {
                  throw new IllegalStateException("An invalid data collection token was used.");
               }

               ((CompletionSource) appDataCollectionArtifact.settings).trySetResult(null);
               // The send step runs on the report manager's executor, chained after the task held
               // in the holder's arg, with this callable as its target under kind 3.
               Executor executor = (Executor) ((ReportManager) sendUnsentOp.target).executor.executor;
               CrashlyticsHolder sendUnsentOp2 = new CrashlyticsHolder(
                  this, 3, executor);
               final ObserverAdapter workTask = (ObserverAdapter) sendUnsentOp.arg;
               result = workTask.continueOn(executor, sendUnsentOp2);
            }

            return result;
         case 5:
            Boolean analyticsStorageEnabled = Boolean.FALSE;
            // Always returns null, and the flag passed is fixed at FALSE whatever arg holds.
            ReportManager.closeSessions((ReportManager) this.target, (String) this.arg,
               analyticsStorageEnabled);
            return null;
         default:
            // Every kind outside 0 to 5 reaches this branch, so target and arg must then be the
            // core and its settings provider.
            return CrashCore.initializeInBackground((CrashCore) this.target, (SettingsProvider) this.arg);
      }
   }

}
