/*
 * Extends the account-creation form with an auto-complete field. Once the view exists it starts a
 * load built from StoreApi and a StoreRepository, subscribed on the io scheduler and handed back
 * through objects given the main-thread scheduler. Validation requires the field to be non-blank,
 * and collectUserData copies a mapped remarks value into the draft when the field text is a key of
 * lookupMap. The subscription's ResultDispatcher is kept in a CompositeDisposable that onDestroy
 * disposes.
 */
package app.ui;

import io.reactivex.Single;

import observers.SchedulingObserver;

import handlers.ErrorHandler;

import adapters.SubscriberAdapter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.dispatch.ResultDispatcher;

import stores.StoreRepository;
import stores.StoreConsumer;

import remote.StoreApi;
import outlets.OutletItem;

import single.SingleOperator;

import mappers.Placeholder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.exceptions.Exceptions;

import app.database.StoreDatabaseHolder;

import app.loyalty.auth.ProfileDraft;

import loyalty.auth.ui.UserCreateAccountFragment;

import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

import my.com.pritavik.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;

public class AutoCompleteFormFragment extends UserCreateAccountFragment {

    public TextInputLayout inputLayout;
    public AutoCompleteTextView autoCompleteView;
    public HashMap lookupMap;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public ContentLoadingProgressBar progressBar;
    public TextView statusText;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        inputLayout = view.findViewById(R.id.inputLayout);
        autoCompleteView = view.findViewById(R.id.autoCompleteView);
        progressBar = view.findViewById(R.id.progressBar);
        statusText = view.findViewById(R.id.statusText);

        // Runs after the views are looked up; each recreated view starts another load whose
        // dispatcher joins disposables.
        loadItems();
    }

    @Override
    public final ProfileDraft collectUserData() {
        ProfileDraft draft = super.collectUserData();

        String storedRemarks = null;

        // Trimmed, so "  ABC " is looked up as "ABC"; with no view the key is null, which a
        // HashMap accepts.
        String displayText = autoCompleteView != null ? autoCompleteView.getText().toString().trim() : null;

        if (lookupMap != null) {
            if (lookupMap.containsKey(displayText)) {
                storedRemarks = (String) lookupMap.get(displayText);
            }
        }

        // With no map or no matching key, remarks keeps whatever the parent form set.
        if (storedRemarks != null) {
            draft.remarks = storedRemarks;
        }

        return draft;
    }

    @Override
    public final boolean validateForm() {
        // The parent's result is kept and can only be turned to false here.
        boolean isValid = super.validateForm();

        if (inputLayout != null && autoCompleteView != null) {
            String code = autoCompleteView.getText().toString().trim();
            // Whitespace-only text such as "   " trims to empty and fails; a filled entry clears
            // any earlier error.
            if (TextUtils.isEmpty(code)) {
                inputLayout.setError(getString(R.string.error_invalid_store_code));
                isValid = false;
            } else {
                inputLayout.setError(null);
            }
        }

        return isValid;
    }

    public final void loadItems() {
        RetrofitClient client = RetrofitClient.getInstance();
        StoreApi storeApi = client.getRetrofit()
                .create(StoreApi.class);

        StoreRepository repository = new StoreRepository(storeApi,
                StoreDatabaseHolder.getDatabase()
                        .storeDao());

        Single<List<OutletItem>> call = repository.api.getStores();
        StoreConsumer storeConsumer = new StoreConsumer(repository, 3);
        SingleOperator storingCall = new SingleOperator(call, storeConsumer, 0);
        Placeholder placeholder = new Placeholder(3);
        // subscribeOn makes the subscription to this chain happen on a Schedulers.io() thread
        // rather than the calling thread.
        Single mappedCall = new SingleOperator(storingCall, placeholder, 2).subscribeOn(Schedulers.io());

        ErrorHandler errorHandler = new ErrorHandler(10, this);
        Scheduler uiScheduler = AndroidSchedulers.mainThread();
        ResultDispatcher resultDispatcher = new ResultDispatcher(2, this);
        try {
            SchedulingObserver callback = new SchedulingObserver(resultDispatcher, uiScheduler, 1);
            // A NullPointerException passes through unchanged; any other non-fatal failure during
            // subscribe is rethrown as a NullPointerException whose cause is the original, and the
            // outer catch rethrows the rest through Exceptions.propagate.
            try {
                mappedCall.subscribe(new SubscriberAdapter(callback, errorHandler));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException failure = new NullPointerException("subscribeActual failed");
                failure.initCause(e);
                throw failure;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        // Added only after subscribe returns, so onDestroy reaches the dispatcher; if subscribe
        // throws it is never tracked.
        disposables.add(resultDispatcher);
    }

    /**
     * Disposing in onDestroy rather than with the view keeps loads alive across view recreation; a
     * disposed CompositeDisposable disposes anything added later at once.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy().
        disposables.dispose();
    }
}
