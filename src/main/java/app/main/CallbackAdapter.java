/*
 * Bundles many unrelated callback roles in one class. It can act as an Rx observer that turns
 * responses and errors into Result values, a converter that wraps results in Optional, menu and
 * hover callbacks, a byte reader over an InputStream, a view-model factory, and helpers that start
 * auth requests, show loading UI, send session events and register listeners. Every method casts
 * the single untyped target field to the type it needs, so a method only works on an instance
 * built with a matching target; any other target throws ClassCastException. kind is fixed at
 * construction, and apart from the int constructor's choice of target only accept reads it.
 */
package app.main;

import android.os.BadParcelableException;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import widget.ActionMenuView;
import widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.U_2;

import analytics.OnEventListener;
import app.sales.SalesRepository;
import app.auth2.AuthRepository;
import app.auth2.AuthRepository2;
import callbacks.ScheduleCallback;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.obtevia.loyalty2.auth.repository.service.dto.LoginRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.RegistrationInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.LookupParams;
import com.obtevia.loyalty2.auth.repository.service.dto.UsernameRequest2;
import com.obtevia.loyalty2.auth.repository.service.dto.DeviceInfo;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;
import pairs.ValuePair;
import io.reactivex.disposables.Disposable;
import errors.AuthException;
import factories.ViewModelFactories;
import io.reactivex.exceptions.CompositeException;
import loyalty.auth.ui.XilnexLookupFragment2;
import loyalty.auth.ui.AuthMethodSelectionFragment;
import loyalty.auth.ui.ResetPasswordFragment;
import loyalty.auth.ui.EditProfileChangePasswordFragment;
import loyalty.auth.ui.ResendEmailVerificationFragment;
import fragments.PaymentStatusFragment;
import loyalty.auth.ui.UserCreateAccountFragment;
import io.reactivex.functions.Consumer;
import app.loyalty.config.TaskDispatcher;
import retrofit2.Converter;
import imageheader.EndOfFileException;
import imageheader.Reader;
import com.google.firebase.inject.Provider;
import kotlin.jvm.functions.Function1;
import app.rewards2.MultiTaskHandler;
import menu.CascadingMenuInfo;
import menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import menu.SubMenuHoverRunnable;
import app.loyalty.auth.LoginType;
import app.loyalty.auth.SerializableLists;
import naming.ClassNames;
import io.reactivex.plugins.RxJavaPlugins;
import app.dispatch.ScreenPresenter;
import io.reactivex.Observer;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import retrofit2.adapter.rxjava2.Result;
import app.auth.ChallengePresenter;
import sessions.SessionEvent;
import single.SingleOperator;
import io.reactivex.exceptions.Exceptions;
import timing.TimeSource;
import transformers.PayloadTransformer;
import transport.Encoding;
import transport.Event;
import transport.Priority;
import transport.TransportFactory;
import transportimpl.TransportFactoryImpl;
import viewmodel.CreationExtras;
import viewmodel.ViewModelInitializer;
import views.ForgotPasswordView;
import listeners.StateListener;
import listeners.EventListener;
import widget.ActionMenuPresenter;
import androidx.appcompat.widget.MenuItemHoverListener;
import widget.OnActionMenuItemClickListener;
import widget.PageChangeListener;
import widget.ToolbarMenuListener;

import java.util.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import my.com.pritavik.activity.HomeActivity;

/**
 * Multi-purpose callback; {@link #kind} selects what the constructor stores and what
 * {@link #accept(Object)} does.
 */
public class CallbackAdapter
        implements MenuItemHoverListener, Reader, MenuPresenter.Callback, MenuBuilder.Callback,
        PageChangeListener, Converter, Observer,
        Consumer, U_2 {
    /**
     * Null until the first getInstance call. Because it is public and mutable, other code can
     * replace it.
     */
    public static CallbackAdapter instance;

    /**
     * The first call builds the instance from the shared RetrofitClient. Later calls return that
     * same object until instance is reassigned.
     */
    public static CallbackAdapter getInstance() {
        if (instance == null) {
            instance = new CallbackAdapter(RetrofitClient.getInstance());
        }
        return instance;
    }

    /**
     * Untyped collaborator that each method casts to the type it needs. Which type it holds
     * depends on the constructor used, and because the field is public the value can be replaced
     * at any time.
     */
    public Object target;
    public final int kind;

    /**
     * Target becomes a SalesRepository proxy created by the shared Retrofit.
     */
    public CallbackAdapter(RetrofitClient s) {
        target = (SalesRepository) s.getRetrofit().create(SalesRepository.class);
        kind = 5;
    }

    public CallbackAdapter(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    public CallbackAdapter(int kind) {
        this.kind = kind;
        // Kind 12 leaves target null. Every other kind gets a TimeSource measured in minutes.
        switch (kind) {
            case 12:
                return;
            default:
                target = new TimeSource(TimeUnit.MINUTES);
        }
    }

    /**
     * The kind is always 26 here, and u later searches this array. The null check fails at
     * construction rather than at the first lookup.
     */
    public CallbackAdapter(ViewModelInitializer[] operator) {
        kind = 26;
        Intrinsics.checkNotNull(operator, "initializers");
        this.target = operator;
    }

    /**
     * Completion goes straight to the downstream observer, with no Result wrapper.
     */
    @Override
    public void onComplete() {
        ((Observer) target).onComplete();
    }

    /**
     * The upstream disposable is passed through unchanged, so disposing it downstream reaches the
     * source directly.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        ((Observer) target).onSubscribe(disposable);
    }

    /**
     * A null response fails before anything reaches the downstream observer. The observer then
     * receives t wrapped by Result.response.
     */
    @Override
    public void onNext(Object t) {
        if (t == null) {
            throw new NullPointerException("response == null");
        }
        // Any Response, whatever its status code, arrives downstream through onNext as a Result
        // rather than as an error.
        Result result = Result.response((retrofit2.Response) t);
        ((Observer) target).onNext(result);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuBuilder) {
            // A closing submenu closes its root menu as well.
            ((SubMenuBuilder) menu).getRootMenu().close(false);
        }
        // When the outer callback is set, it is told about the original menu, not about its root.
        MenuPresenter.Callback cb = ((ActionMenuPresenter) target).callback;
        if (cb != null) {
            cb.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Errors become data. On the normal path the downstream receives Result.error(e) through
     * onNext and then onComplete, never onError. If e is null or the downstream onNext throws,
     * that throwable goes to the downstream onError and onComplete is skipped. If onError throws
     * too, fatal errors are rethrown, and any other errors are reported together to RxJavaPlugins
     * as a CompositeException.
     */
    @Override
    public void onError(Throwable e) {
        Observer observer = ((Observer) target);
        try {
            if (e == null) {
                throw new NullPointerException("error == null");
            }
            observer.onNext(Result.error(e));
        } catch (Throwable nextError) {
            try {
                observer.onError(nextError);
            } catch (Throwable errorError) {
                Exceptions.throwIfFatal(errorError);
                RxJavaPlugins.onError(new CompositeException(nextError, errorError));
            }
            return;
        }
        // Reached only when onNext succeeded, so completion is never sent after onError.
        observer.onComplete();
    }

    /**
     * Page-change callbacks are accepted and ignored.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    /**
     * The wrapped converter does the parsing, and its answer is wrapped in an Optional, so a null
     * result becomes Optional.empty() instead of null. The input must be an okhttp3 ResponseBody,
     * and an IOException from the delegate propagates unchanged.
     */
    @Override
    public Object convert(Object input) throws java.io.IOException {
        okhttp3.ResponseBody body =
                (okhttp3.ResponseBody) input;
        return Optional.ofNullable(((Converter) target).convert(
                body));
    }

    @Override
    public void onPageScrolled(int i, float v) {
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Opening the presenter's own menu is not treated as a submenu: nothing is recorded and
        // false is returned. Any other argument must be a SubMenuBuilder, or the cast below
        // throws.
        if (subMenu == ((ActionMenuPresenter) target).menu) {
            return false;
        }
        // Remember the id of the item whose submenu is opened
        ((ActionMenuPresenter) target).openSubMenuId = ((SubMenuBuilder) subMenu)
                .getItem().getItemId();

        MenuPresenter.Callback cb = ((ActionMenuPresenter) target).callback;
        // Without a callback the request is reported as not handled.
        return cb != null && cb.onOpenSubMenu(subMenu);
    }

    /**
     * The argument is ignored; kind selects which view is switched to its loading state. Kinds 13
     * and 22 only read upstream and change nothing. Kind 24 reads a ChallengePresenter target. Every
     * other kind goes through ScreenPresenter.view, and the default branch expects an
     * XilnexLookupFragment2 there.
     */
    @Override
    public void accept(Object o) {
        // Each case casts the view to a different type, so the kind must match the screen attached
        // to the presenter, or a ClassCastException follows. A null view or a null widget is
        // skipped silently.
        switch (kind) {
            case 13:
                Object object = ((ScreenPresenter) target).view;
                break;
            case 14:
                AuthMethodSelectionFragment fragment = (AuthMethodSelectionFragment) ((ScreenPresenter) target).view;
                if (fragment != null) {
                    if (fragment.loadingBar != null) {
                        fragment.loadingBar.setVisibility(View.VISIBLE);
                    }
                    if (fragment.methodContainer != null) {
                        fragment.methodContainer.setVisibility(View.INVISIBLE);
                    }
                    if (fragment.alertView != null) {
                        fragment.alertView.hide();
                    }
                }
                break;
            case 15:
                EditProfileChangePasswordFragment infoFragment = (EditProfileChangePasswordFragment) ((ScreenPresenter) target).view;
                if (infoFragment != null) {
                    // Called before any widget changes. requireActivity throws if the fragment is
                    // not attached to an activity.
                    com.bumptech.glide.c_2.h(infoFragment.requireActivity());
                    if (infoFragment.scrollView != null) {
                        infoFragment.scrollView.setVisibility(View.GONE);
                    }
                    if (infoFragment.alertView != null) {
                        infoFragment.alertView.hide();
                    }
                    if (infoFragment.progressBar != null) {
                        infoFragment.progressBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 16:
                PaymentStatusFragment noPaymentStatusFragment = (PaymentStatusFragment) ((ScreenPresenter) target).view;
                if (noPaymentStatusFragment != null
                        && noPaymentStatusFragment.progressDialog != null) {
                    // The message is set before show, so it is already in place when the dialog
                    // appears.
                    noPaymentStatusFragment.progressDialog.setMessage(noPaymentStatusFragment.getString(2132017501));
                    noPaymentStatusFragment.progressDialog.show();
                }
                break;
            case 17:
                ResendEmailVerificationFragment orderFragment = (ResendEmailVerificationFragment) ((ScreenPresenter) target).view;
                if (orderFragment != null) {
                    if (orderFragment.progressBar != null) {
                        orderFragment.progressBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 18:
                UserCreateAccountFragment reservationFragment = (UserCreateAccountFragment) ((ScreenPresenter) target).view;
                if (reservationFragment != null
                        && reservationFragment.progressDialog != null) {
                    reservationFragment.progressDialog.setMessage(reservationFragment.getString(2132017434));
                    reservationFragment.progressDialog.show();
                }
                break;
            case 19:
                // Unlike kinds 16 and 18, this dialog is also made indeterminate and
                // non-cancelable before it is shown.
                HomeActivity homeActivity = (HomeActivity) ((ScreenPresenter) target).view;
                if (homeActivity != null
                        && (((HomeActivity) homeActivity).progressDialog != null)) {
                    ((HomeActivity) homeActivity).progressDialog.setMessage
                            (((HomeActivity) homeActivity).getString(2132017355));
                    // 不确定进度
                    ((HomeActivity) homeActivity).progressDialog.setIndeterminate(true);
                    // 用户不能手动取消进度条
                    ((HomeActivity) homeActivity).progressDialog.setCancelable(false);
                    // 显示进度条
                    ((HomeActivity) homeActivity).progressDialog.show();
                }
                break;
            case 20:
                // The view handles this itself through onDone; no widget is changed here.
                StateListener stateListener = (StateListener) ((ScreenPresenter) target).view;
                if (stateListener != null) {
                    stateListener.onDone();
                }
                break;
            case 21:
                ResetPasswordFragment forgotPasswordFragment = (ResetPasswordFragment) ((ScreenPresenter) target).view;
                // The two null checks are separate, so a missing progress bar does not stop the
                // form from being hidden.
                if (forgotPasswordFragment != null && forgotPasswordFragment.progressBar != null) {
                    forgotPasswordFragment.progressBar.setVisibility(View.VISIBLE);
                }
                if (forgotPasswordFragment != null && forgotPasswordFragment.formLayout != null) {
                    forgotPasswordFragment.formLayout.setVisibility(View.GONE);
                }
                break;
            case 22:
                Object object2 = ((ScreenPresenter) target).view;
                break;
            case 23:
                ForgotPasswordView forgotPasswordDialog = (ForgotPasswordView) ((ScreenPresenter) target).view;
                if (forgotPasswordDialog != null) {
                    forgotPasswordDialog.showLoading();
                }
                break;
            case 24:
                // This is the only case whose target is a ChallengePresenter. Pairing kind 24 with
                // a ScreenPresenter target, or another kind with a ChallengePresenter, throws
                // ClassCastException.
                EventListener completedOrdersFragment = ((ChallengePresenter) target).view;
                if (completedOrdersFragment != null) {
                    completedOrdersFragment.onClose();
                }
                break;
            default:
                // Only the progress bar is made visible; no other widget of this view is touched.
                XilnexLookupFragment2 additionalRequestDialog = (XilnexLookupFragment2) ((ScreenPresenter) target).view;
                if (additionalRequestDialog != null) {
                    if (additionalRequestDialog.progressBar != null) {
                        additionalRequestDialog.progressBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * authProvider.first is a LoginType. For the email and phone cases, authProvider.second is
     * itself a ValuePair whose second element is the identifier. The request carries no password.
     * The check's response passes through MultiTaskHandler and then TaskDispatcher, in two chained
     * SingleOperator stages. Any provider not listed ends in an AuthException.
     */
    public SingleOperator signInWithProvider(ValuePair authProvider) {
        // The double cast requires target to be an AuthRepository2. The intermediate
        // AuthRepository cast adds no extra check.
        AuthRepository2 target =
                ((AuthRepository2) (AuthRepository) this.target);
        switch ((LoginType) authProvider.first) {
            case XILNEX_EMAIL:
            case XILNEX_PHONE:
                // Example: if authProvider.second is the pair (p, "abc"), the credentials hold
                // "abc" and a null second field. A second that is not a ValuePair throws
                // ClassCastException.
                LoginRequest loginRequest = new LoginRequest(new LoginRequest.XilnexCredentials((String) ((ValuePair) authProvider.second).second, null));

                Single<RegistrationInfo> apiFlow =
                        target.service.validateAccount(loginRequest);
                // The handler receives the whole authProvider, not only the identifier. The outer
                // stage then wraps this first stage with TaskDispatcher kind 22.
                MultiTaskHandler mapper = new MultiTaskHandler(10, authProvider);
                SingleOperator mapped = new SingleOperator(apiFlow, mapper, 0);
                TaskDispatcher fallback = new TaskDispatcher(22);
                return new SingleOperator(mapped, fallback, 2);
            case FACEBOOK:
                throw null;
            default:
                throw new AuthException("Unsupported auth provider", null);
        }
    }

    /**
     * The lookup types go through lookupMethodsToNames before sending. The response is chained
     * through TaskDispatcher kinds 21 and 22, in the same two-stage shape as
     * sign-in.
     */
    public SingleOperator signUp(String email, SerializableLists password) {
        AuthRepository2 target =
                ((AuthRepository2) (AuthRepository) this.target);
        // Only the labels are converted to names; the values pass through unchanged.
        LookupParams passwordDto =
                new LookupParams(password.values, AuthRepository2.lookupMethodsToNames(password.labels));

        // The email string and the lookup parameters are the only inputs to the request.
        UsernameRequest2 signupRequest = new UsernameRequest2(email, passwordDto);

        Single<DeviceInfo> apiFlow =
                target.service.lookupClient(signupRequest);
        // Here the first stage uses TaskDispatcher kind 21 instead of a MultiTaskHandler, so it
        // gets no copy of the inputs.
        TaskDispatcher mapper = new TaskDispatcher(21);
        SingleOperator mapped = new SingleOperator(apiFlow, mapper, 0);
        TaskDispatcher fallback = new TaskDispatcher(22);
        return new SingleOperator(mapped, fallback, 2);
    }

    /**
     * Requires a FragmentHostOwner target, and a null host throws NullPointerException.
     */
    public void refresh() {
        ((FragmentHostOwner) target).host.refresh();
    }

    /**
     * Keeps skipping until n bytes have been passed or the stream ends, and returns how many were
     * actually skipped. Example: n = 10 with 4 bytes left returns 4. A negative n, or n = 0,
     * returns 0 without touching the stream.
     */
    @Override
    public long skip(long n) throws IOException {
        if (n < 0) {
            return 0;
        }
        long remaining = n;
        while (remaining > 0) {
            InputStream in = ((InputStream) target);
            long skipped = in.skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else {
                if (in.read() == -1) {
                    break;
                } else {
                    remaining--;
                }
            }
        }
        return n - remaining;
    }

    @Override
    public int getUInt16() throws IOException {
        // Big-endian: Java evaluates the left call first, so the first byte read is the high byte.
        // Example: bytes 0x12 then 0x34 give 0x1234 = 4660. End of stream on either byte throws
        // EndOfFileException.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public short getUInt8() throws IOException {
        // A byte comes back as 0 to 255. End of stream (-1) is turned into EndOfFileException
        // rather than returned.
        int ch = ((InputStream) target).read();
        if (ch == -1) {
            throw new EndOfFileException();
        }
        return (short) ch;
    }

    @Override
    public int read(int len, byte[] dstbuf) throws IOException {
        int n = 0, c = 0;
        // Loops because one InputStream.read may fill only part of the buffer. Reading stops at
        // len bytes or at end of stream. Example: len = 8 with 5 bytes left returns 5.
        while (n < len && (c = ((InputStream) target).read(dstbuf, n, len - n)) != -1) {
            n += c;
        }
        // Throws only when the stream ended before any byte was read. With len = 0 nothing is
        // read, c stays 0, and 0 is returned.
        if (n == 0 && c == -1) {
            throw new EndOfFileException();
        }
        return n;
    }

    /**
     * A hover schedules a SubMenuHoverRunnable 200 ms later. Each new hover first clears every
     * pending callback on the handler, whatever menu posted it.
     */
    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        Handler mainThread =
                ((CascadingMenuPopup) target).subMenuHoverHandler;
        // Attempt to cancel any pending dispatches
        mainThread.removeCallbacksAndMessages(null);

        ArrayList<CascadingMenuInfo> mItems =
                ((CascadingMenuPopup) target).showingMenus;

        // Find the position of the hovered menu among the showing menus.
        int menuIndex = -1;
        for (int i = 0, count = mItems.size(); i < count; i++) {
            if (menu == mItems.get(i).menu) {
                menuIndex = i;
                break;
            }
        }

        if (menuIndex == -1) {
            return;
        }

        int nextIndex = menuIndex + 1;
        // The runnable gets the menu shown after the hovered one, or null when the hovered menu is
        // the last. Example: with three showing menus and the hover at index 1, it gets index 2.
        CascadingMenuInfo nextInfo = nextIndex < mItems.size() ? mItems.get(nextIndex) : null;

        // Using menu as the token lets onItemHoverExit cancel exactly this menu's pending
        // runnable.
        mainThread.postAtTime(
                new SubMenuHoverRunnable(this, nextInfo, item, menu, 0),
                menu,
                SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        Handler mainThread =
                ((CascadingMenuPopup) target).subMenuHoverHandler;
        // Removes only the callbacks posted with this menu as token; pending work for other menus
        // stays.
        mainThread.removeCallbacksAndMessages(menu);
    }

    /**
     * Returns false when no listener is attached. Otherwise the first interceptor whose owner
     * reports handling ends the scan and makes the result true. Only when none does is the item
     * offered to toolbar.V's onMenuItemClick, and a null V gives false.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        OnActionMenuItemClickListener presenter =
                ((ActionMenuView) target).N;
        if (presenter != null) {
            Toolbar toolbar =
                    ((ToolbarMenuListener) presenter).toolbar;
            boolean hasCustomMoreAction = false;
            // Iterating a CopyOnWriteArrayList walks a snapshot, so changes to the list during the
            // loop do not affect it.
            Iterator iterator = ((CopyOnWriteArrayList) toolbar.T.p).iterator();
            while (iterator.hasNext()) {
                MenuItemInterceptor interceptor = (MenuItemInterceptor) iterator.next();
                if (interceptor.owner.handleMenuItemSelected()) {
                    hasCustomMoreAction = true;
                    break;
                }
            }
            boolean handled =
                    hasCustomMoreAction
                            || (
                            toolbar.V != null
                                    && toolbar.V.onMenuItemClick(item));

            return handled;
        }
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        MenuBuilder.Callback callback =
                ((ActionMenuView) target).I;
        // Mode changes are dropped when no callback is set.
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * Always throws, so creating a view model from its class alone is never supported.
     */
    @Override
    public ViewModel f(@NonNull Class modelClass) {
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    /**
     * Finds the first initializer whose modelClass equals the requested class, converted to its
     * Kotlin class, and invokes it with extras; with duplicate entries the earliest wins. No
     * matching entry, an entry with a null initializer, or an initializer returning null all end
     * in IllegalArgumentException naming the class.
     */
    @Override
    public ViewModel u(@NonNull Class modelClass, @NonNull CreationExtras extras) {
        KClass modelClassKClass =
                Reflection.getOrCreateKotlinClass(modelClass);

        ViewModelInitializer[] target =
                ((ViewModelInitializer[]) this.target);
        // The search runs over a copy, so the stored array is left unchanged. target must be the
        // array from the kind-26 constructor.
        final ViewModelInitializer[] initializers = Arrays.copyOf(target, target.length);
        Intrinsics.checkNotNull(initializers, "initializers");

        ViewModelInitializer match = null;
        for (int index = 0, initializersLength = initializers.length; index < initializersLength; index++) {
            ViewModelInitializer initializer = initializers[index];
            if (Intrinsics.areEqual(initializer.modelClass, modelClassKClass)) {
                match = initializer;
                break;
            }
        }

        ViewModel viewModel = null;
        if (match != null) {
            Function1 initializer2 = match.initializer;
            if (initializer2 != null) {
                viewModel = ((ViewModel) initializer2.invoke(extras));
            }
        }
        if (viewModel == null) {
            String s = "No initializer set for given class " +
                    ClassNames.nameOf(modelClassKClass);

            throw new IllegalArgumentException(s.toString());
        } else {
            return viewModel;
        }
    }

    @Override
    public ViewModel k(@NonNull KClass modelClass, @NonNull CreationExtras extras) {
        // Hands this factory and the arguments to ViewModelFactories.create, which decides how the
        // model is built.
        return ViewModelFactories.create(this, modelClass, extras);
    }

    public void sendSessionEvent(SessionEvent sessionEvent) {
        // The transport is looked up again on every call rather than cached. The provider must
        // yield a TransportFactoryImpl, or the cast fails.
        TransportFactory transportRuntime =
                (TransportFactory) ((Provider) target).get();
        Encoding json = new Encoding("json");
        PayloadTransformer transformer = new PayloadTransformer(16, this);
        TransportFactoryImpl factory =
                (TransportFactoryImpl) transportRuntime;
        // The event is scheduled with default priority, and a ScheduleCallback of kind 7 is passed
        // as the scheduling callback.
        factory.getTransport("FIREBASE_APPQUALITY_SESSION", json, transformer).schedule(
                new Event(sessionEvent, Priority.DEFAULT, null),
                new ScheduleCallback(7));
    }

    /**
     * Each listener is registered once. Under the lock on e, a listener equal to the first element
     * of any stored Pair is rejected with a warning and not wrapped again. A new listener is
     * wrapped in a j0_2 and stored as a (listener, wrapper) pair before any registration attempt,
     * so the pair stays recorded even if the direct attempt fails.
     */
    public void registerEventListener(OnEventListener listener) {
        l0_2 target =
                ((l0_2) this.target);
        j0_2 wrappedEventListener;
        synchronized (target.e) {
            for (int i = 0; i < target.e.size(); i++) {
                if (listener.equals(((Pair) target.e.get(i)).first)) {
                    Log.w(target.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrappedEventListener = new j0_2(listener);
            target.e.add(new Pair<>(listener, wrappedEventListener));
        }
        // Direct registration runs outside the lock, and success returns at once.
        if (target.h != null) {
            try {
                target.h.registerOnMeasurementEventListener(wrappedEventListener);
                return;
            } catch (
                    RemoteException
                    | BadParcelableException
                    | IllegalArgumentException
                    | IllegalStateException
                    | NetworkOnMainThreadException
                    | NullPointerException
                    | SecurityException
                    | UnsupportedOperationException e) {
                // Each listed exception is logged and falls through to the same path used when h
                // is null.
                Log.w(target.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when h is null or the direct call failed. The same wrapper is handed over
        // through an m0_2, so it still matches the stored pair.
        target.e(new m0_2(target, wrappedEventListener, 1));
    }

}
