/*
 * Handles clicks on the phone lookup screen. Action 0 checks the selected country and the phone
 * number, then signs in with the XILNEX_PHONE login type. Each check that fails sets an error on
 * its TextInputLayout and returns early. On success the sign-in Single runs on the io scheduler,
 * notifies LookupSubscribeHandler on subscribe and hands its result to ResultDispatcher on the
 * main thread. Action 1 and every other action only reload saved cards.
 */
package loyalty.auth.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;

import java.util.Objects;

import adapters.SubscriberAdapter;
import app.dispatch.ScreenPresenter;
import app.loyalty.auth.LoginType;
import app.ui.validation.ValidationPatterns;
import config.RemoteConfig;
import io.reactivex.exceptions.Exceptions;
import app.main.CallbackAdapter;
import io.reactivex.exceptions.Exceptions;
import app.dispatch.ResultDispatcher;
import handlers.LookupSubscribeHandler;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observers.SchedulingObserver;
import pairs.ValuePair;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

public final class PhoneLookupClickListener implements View.OnClickListener {

    public final int action;
    public final PhoneLookupFragment fragment;

    public PhoneLookupClickListener(PhoneLookupFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(@NonNull final View view) {
        final int i = this.action;
        PhoneLookupFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The country is checked first because its suffix becomes the number's prefix
                // below.
                if (fragment.selectedCountry == null) {
                    fragment.countryLayout.setError(fragment.getString(R.string.xp_error_required));
                    return;
                }
                fragment.countryLayout.setError(null);

                Editable A = fragment.phoneInput.getText();
                Objects.requireNonNull(A);
                // strip leading zeros, keeping a lone "0"
                String s = A.toString().trim().replaceAll("^0+(?!$)", "");
                // After trimming, input of only spaces is "" and is reported as required.
                if (TextUtils.isEmpty(s)) {
                    fragment.phoneLayout.setError(fragment.getString(R.string.xp_error_required));
                    return;
                }
                fragment.phoneLayout.setError(null);

                // matches() needs the whole stripped number to fit PHONE_PATTERN, not just a part
                // of it.
                Matcher matcher = ValidationPatterns.PHONE_PATTERN.matcher(s);
                if (!matcher.matches()) {
                    // The mismatch message comes from remote config, with a built-in example as
                    // the default.
                    fragment.phoneLayout.setError((CharSequence) RemoteConfig.get(
                            ":loyalty:auth:input-phone-pattern-mismatch-message",
                            "Invalid phone number (eg. 12-3456789)"));
                    return;
                }
                fragment.phoneLayout.setError(null);

                com.bumptech.glide.c_2.h(fragment.requireActivity());

                // The number is the country suffix followed by the stripped input, so suffix "60"
                // and input "123456789" give "60123456789"; an empty suffix leaves the input
                // unchanged.
                String phoneNumber = fragment.selectedCountry.suffix.concat(s);
                ScreenPresenter presenter = fragment.presenter;
                // The same login type is used as the outer key and again inside the nested pair
                // that holds the number.
                ValuePair request = new ValuePair(LoginType.XILNEX_PHONE, new ValuePair(
                        LoginType.XILNEX_PHONE,
                        phoneNumber));
                SingleSource source = ((CallbackAdapter) presenter.repository).signInWithProvider(request).subscribeOn(Schedulers.io());
                LookupSubscribeHandler subscribeHandler = new LookupSubscribeHandler(presenter, 1);
                Scheduler scheduler = AndroidSchedulers.mainThread();
                ResultDispatcher resultHandler = new ResultDispatcher(12, presenter);
                // The inner catch wraps non-fatal subscribe failures as the cause of a
                // NullPointerException; the outer catch rethrows those and propagates any other
                // throwable unchecked.
                try {
                    SchedulingObserver callback = new SchedulingObserver(resultHandler, scheduler, 1);
                    try {
                        source.subscribe(new SubscriberAdapter(callback, subscribeHandler));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        NullPointerException npe = new NullPointerException("subscribeActual failed");
                        npe.initCause(e);
                        throw npe;
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    throw Exceptions.propagate(e);
                }
                // Added after subscribing so disposing the presenter cancels the pending sign-in.
                presenter.disposables.add(resultHandler);
                break;
            // Action 1 and the default branch do the same thing.
            case 1:
                fragment.presenter.loadSavedCards();
                break;
            default:
                fragment.presenter.loadSavedCards();
                break;
        }
    }
}
