/*
 * Routes clicks from many screens through one listener: the constructor stores an integer selector
 * and an object, and onClick switches on the selector, casts the stored object to the type that
 * case expects and calls into it. A wrong pairing of selector and object fails with a
 * ClassCastException on the click, not at construction. Two cases start RxJava work on the io
 * scheduler and add their observer to the presenter's disposables. Other cases open a screen,
 * toggle a drawer, dismiss a dialog or check form input before handing off. Any selector without a
 * case falls to the default, which dismisses a card number dialog.
 */
package app.store.listing;
import io.reactivex.Completable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import adapters.SubscriberAdapter;
import completable.ObserveOnObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import observers.SchedulingObserver;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import androidx.core.view.GravityCompat;
import com.google.android.material.textfield.TextInputEditText;
import app.main.CallbackAdapter;
import listeners.StatusListener;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import S2.u_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import loyalty.auth.ui.PhoneChallengeFragment2;
import loyalty.auth.ui.PhoneResetPasswordFragment;
import loyalty.auth.ui.ResendEmailVerificationFragment;
import loyalty.auth.ui.ResetPasswordFragment;
import loyalty.auth.ui.UsernameLookupFragment;
import callbacks.PhoneResetListener;
import app.vouchers.Campaign;
import app.vouchers.DisplaySettings;
import cardhistory.CardTransactionViewHolder;
import membership.MemberCardTransaction;
import dialogs.InfoDialog;
import app.dispatch.ResultDispatcher;
import app.dispatch.ScreenPresenter;
import errors.AccessDeniedError;
import loyalty.inbox.ui.InboxListFragment;
import app.inbox.dao.NotificationDao;
import inboxdao.NotificationDaoTask;
import inboxobserver.InboxActionObserver;
import inboxrepository.InboxRepository;
import app.loyalty.auth.LoginType;
import pairs.ValuePair;
import app.loyalty.LoyaltyCard;
import config.RemoteConfig;
import app.membership.CardNumberDialog;
import news.NewsItemClickListener;
import news.NewsListFragment;
import rewardlist.CampaignViewHolder;
import salesviews.SalesHistoryViewHolder;
import listeners.SalesHistoryCallback;
import app.ui.AutoCompleteFormFragment;
import app.ui.validation.DialogClickHandler;
import app.ui.validation.ValidationPatterns;

import com.alphypay.android.sdk.AlphyPayActivity;
import datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.textfield.TextInputLayout;
import com.obtevia.loyalty2.inbox.repository.database.InboxRoom;
import com.obtevia.loyalty2.membership.presentation.activity.CardTransactionDetailActivity;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardCampaignContentActivity;
import com.obtevia.loyalty2.sales.presentation.activity.SalesHistoryDetailActivity;

import java.util.Objects;

import java.text.SimpleDateFormat;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import my.com.pritavik.activity.PritaVikAuthGatewayActivity;
import my.com.pritavik.activity.HomeActivity;
import my.com.pritavik.fragment.HomeFragment;
import my.com.pritavik.fragment.RewardsFragment;


// Shared click listener; kind selects the action run on target.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Read on every click; values 0 to 24 pick a case, and any other value, negative ones
     * included, reaches the default branch.
     */
    public final int kind;
    /**
     * Cast by the chosen case to the type it expects; case 18 never reads it and uses the clicked
     * view and this dispatcher instead.
     */
    public final Object target;

    /**
     * For example, StoreDetailFragment.showError builds new ClickDispatcher(0, this), so a tap on
     * its alert's positive button reloads that fragment's store.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends in its own return, so no case falls through into the next.
        switch (kind) {
            case 0: {
                // Case 0 is the retry action of the store detail error alert: it reloads the same
                // store id the fragment read from its arguments.
                StoreDetailFragment fragment = (StoreDetailFragment) target;
                fragment.presenter.loadStore(fragment.storeId);
                return;
            }

            case 1: {
                InboxListFragment inbox = (InboxListFragment) target;
                ScreenPresenter presenter = inbox.presenter;
                // Reaches the DAO by casting the presenter's repository to InboxRepository and its
                // database to InboxRoom; a presenter holding other types fails here.
                NotificationDao dao = ((InboxRoom) ((InboxRepository) presenter.repository).database).notificationDao();
                dao.getClass();
                // The task is built with selector 0 and the DAO, and serves as the callable that
                // the Completable runs.
                NotificationDaoTask task = new NotificationDaoTask(0, dao);
                // Runs the DAO task on the background scheduler and observes on the main thread.
                CompletableSource completable = Completable.fromCallable(task).subscribeOn(Schedulers.io());
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                // Observer built with selector 1 for this presenter; the same object is later
                // stored in the presenter's disposables.
                InboxActionObserver observer = new InboxActionObserver(presenter, 1);
                // A NullPointerException from subscribe passes through unchanged; any other
                // throwable is checked for fatal errors, reported to RxJavaPlugins, and rethrown
                // as the cause of a new NullPointerException, so callers see only that type.
                try {
                    completable.subscribe(new ObserveOnObserver(observer, mainScheduler));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    npe.initCause(e);
                    throw npe;
                }
                // Added only after subscribe has returned; if subscribe throws, the observer is
                // never added.
                presenter.disposables.add(observer);
                return;
            }

            case 2: {
                CardTransactionViewHolder holder = (CardTransactionViewHolder) target;
                LoyaltyCard loyaltyCard = holder.card;
                // A row with no card bound ignores the click.
                if (loyaltyCard == null) return;

                String name = loyaltyCard.name;
                String value = String.valueOf(loyaltyCard.value);
                String owner = holder.card.country;
                String expiry = holder.card.code;
                String memberNo = holder.card.postcode;
                String transactionNo = holder.card.note;

                // The card fields go to the detail fields the screen shows: code is the date, name the
                // status, street the title, country the reference, postcode the type and note the remark.
                MemberCardTransaction membercardtransaction = new MemberCardTransaction();
                membercardtransaction.status = name;
                membercardtransaction.title = loyaltyCard.street;
                membercardtransaction.reference = owner;
                membercardtransaction.date = expiry;
                membercardtransaction.type = memberNo;
                membercardtransaction.remark = transactionNo;

                // The row view's context launches the detail screen, with the transaction under
                // the extra.membercardtransaction key.
                Context context = holder.itemView.getContext();
                int defaultValue = CardTransactionDetailActivity.DEFAULT_VALUE;
                Intent intent = new Intent(context, CardTransactionDetailActivity.class);
                intent.putExtra("extra.membercardtransaction", membercardtransaction);
                context.startActivity(intent);
                return;
            }

            case 3: {
                // Here the clicked view, not target, supplies the menu item, so this case only
                // works on a navigation menu item view.
                NavigationMenuItemView menuItemView = (NavigationMenuItemView) view;
                u_2 menuPresenter = (u_2) target;
                S2.m_2 navigationMenuPresenter = menuPresenter.r;
                // f on r is set true before the perform call and reset to false afterwards, each
                // time only when r is non-null.
                if (navigationMenuPresenter != null) {
                    navigationMenuPresenter.f = true;
                }
                MenuItemImpl itemData = menuItemView.getItemData();
                boolean performed = menuPresenter.p.q(itemData, menuPresenter, 0);
                // The refresh through l(false) runs only when the item is non-null, checkable and
                // the perform call returned true; in every other case updateMenuView drops to
                // false.
                boolean updateMenuView = true;
                if (itemData != null && itemData.isCheckable() && performed) {
                    menuPresenter.r.r(itemData);
                } else {
                    updateMenuView = false;
                }
                S2.m_2 navigationMenuPresenter2 = menuPresenter.r;
                if (navigationMenuPresenter2 != null) {
                    navigationMenuPresenter2.f = false;
                }
                if (updateMenuView) {
                    menuPresenter.l(false);
                }
                return;
            }

            case 4: {
                HomeActivity homeActivity = (HomeActivity) target;
                // START follows the layout direction, so this is the left edge in left-to-right
                // layouts and the right edge in right-to-left ones.
                homeActivity.drawerLayout.openDrawer(GravityCompat.START);
                return;
            }

            case 5: {
                BottomNavigationItemView navigationBarItemView = (BottomNavigationItemView) view;
                MenuItemImpl itemData = navigationBarItemView.getItemData();
                BottomNavigationMenuView menuView = (BottomNavigationMenuView) target;
                // The item is marked checked here only when invoke returns false.
                if (!itemData.invoke()) {
                    itemData.setChecked(true);
                }
                return;
            }

            case 6: {
                NewsItemClickListener newsItemClickListener = (NewsItemClickListener) target;
                newsItemClickListener.listFragment.getClass();
                return;
            }

            case 7: {
                InfoDialog dialog = (InfoDialog) target;
                dialog.dismiss();
                return;
            }

            case 8: {
                NewsListFragment newsListFragment2 = (NewsListFragment) target;
                newsListFragment2.presenter.loadNews();
                return;
            }

            // The target is a ResultDispatcher whose own target field holds the form fragment; two
            // casts reach it before the items reload.
            case 9:
                ((AutoCompleteFormFragment) ((ResultDispatcher) target).target).loadItems();
                return;

            case 10: {
                HomeFragment homeFragment = (HomeFragment) target;
                ScreenPresenter homePresenter = homeFragment.presenter;
                // A null presenter makes the click a no-op.
                if (homePresenter != null) {
                    homePresenter.loadNews();
                }
                return;
            }

            case 11: {
                RewardsFragment rewardsFragment = (RewardsFragment) target;
                // Opens login through the navigator held by RemoteConfig; requireContext throws if
                // the fragment is no longer attached.
                RemoteConfig.navigator.openLogin(rewardsFragment.requireContext());
                return;
            }

            case 12: {
                AlphyPayActivity alphyPayActivity = (AlphyPayActivity) target;
                alphyPayActivity.finish();
                return;
            }

            case 13: {
                MaterialCalendar calendar = (MaterialCalendar) target;
                MaterialCalendar.CalendarSelector selector = calendar.m0;
                MaterialCalendar.CalendarSelector year = MaterialCalendar.CalendarSelector.YEAR;
                // YEAR switches to DAY and DAY switches to YEAR; any other selector value leaves
                // the calendar as it is.
                if (selector == year) {
                    calendar.V0(MaterialCalendar.CalendarSelector.DAY);
                    return;
                } else {
                    if (selector == MaterialCalendar.CalendarSelector.DAY) {
                        calendar.V0(year);
                        return;
                    }
                    return;
                }
            }

            case 14: {
                widgets.DrawerToggle toggle = (widgets.DrawerToggle) target;
                // With the indicator enabled the click toggles the start drawer; otherwise it is
                // passed on to the stored navigation click listener, if there is one.
                if (toggle.indicatorEnabled) {
                    DrawerLayout drawerLayout = toggle.drawerLayout;
                    int lockMode = drawerLayout.getDrawerLockMode(GravityCompat.START);
                    boolean drawerOpen = drawerLayout.isDrawerVisible(GravityCompat.START);
                    // Lock mode 2 is DrawerLayout.LOCK_MODE_LOCKED_OPEN and 1 is
                    // LOCK_MODE_LOCKED_CLOSED: a drawer that is visible, even partly, closes
                    // unless locked open, and a hidden one opens unless locked closed.
                    if (drawerOpen && lockMode != 2) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        return;
                    }

                    if (lockMode != 1) {
                        drawerLayout.openDrawer(GravityCompat.START);
                        return;
                    }
                    return;
                }

                View.OnClickListener onClickListener = toggle.navigationClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                return;
            }

            case 15: {
                h.j_2 controller = (h.j_2) target;
                Message message = null;
                // The clicked view is compared with k, o and s in that order, and only the first
                // match whose paired message is non-null is copied; Message.obtain makes a new
                // copy, so the stored one can be sent again on a later click.
                if (view == controller.k && controller.m != null) {
                    message = Message.obtain(controller.m);
                } else if (view == controller.o && controller.q != null) {
                    message = Message.obtain(controller.q);
                } else if (view == controller.s && controller.u != null) {
                    message = Message.obtain(controller.u);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Whichever view was clicked, a message built by obtainMessage(1, b) on L is sent
                // as well.
                controller.L.obtainMessage(1, controller.b).sendToTarget();
                return;
            }

            case 16: {
                ActionMode callback = (ActionMode) target;
                callback.finish();
                return;
            }

            case 17: {
                Toolbar toolbar = (Toolbar) target;
                toolbar.collapseActionView();
                return;
            }

            case 18: {
                Context context2 = view.getContext();
                // The positive button gets a DialogClickHandler built with selector 5 and this
                // dispatcher, the negative button only closes the dialog, and the dialog can be
                // cancelled.
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context2);
                dialogBuilder.setMessage(2132017635);
                dialogBuilder.setPositiveButton(2132017634, new DialogClickHandler(5, this));
                dialogBuilder.setNegativeButton(2132017278, null);
                dialogBuilder.setCancelable(true);
                dialogBuilder.show();
                return;
            }

            case 19: {
                PhoneResetPasswordFragment phoneResetPasswordFragment = (PhoneResetPasswordFragment) target;
                String confirmation = null;
                TextInputEditText passwordField = phoneResetPasswordFragment.passwordInput;
                // Both fields are trimmed before any check, so leading or trailing spaces never
                // count toward the password.
                String trim = passwordField != null ? passwordField.getText().toString().trim() : null;
                TextInputEditText confirmField = phoneResetPasswordFragment.confirmInput;
                if (confirmField != null) {
                    confirmation = confirmField.getText().toString().trim();
                }
                // An empty password puts the error on the password layout and stops; the later
                // checks run only once it is present.
                if (TextUtils.isEmpty(trim)) {
                    TextInputLayout textInputLayout = phoneResetPasswordFragment.passwordLayout;
                    if (textInputLayout != null) {
                        textInputLayout.setError(phoneResetPasswordFragment.getString(2132017867));
                        return;
                    }
                    return;
                }

                // A false result from validatePassword stops the submit without setting any
                // message here.
                if (!phoneResetPasswordFragment.validatePassword(trim)) {
                    return;
                }
                // A mismatch puts the error on the confirm layout; a match clears any earlier
                // error there before moving on.
                if (!confirmation.equals(trim)) {
                    TextInputLayout textInputLayout2 = phoneResetPasswordFragment.confirmLayout;
                    if (textInputLayout2 != null) {
                        textInputLayout2.setError(phoneResetPasswordFragment.getString(2132017431));
                        return;
                    }
                    return;
                } else {
                    TextInputLayout textInputLayout3 = phoneResetPasswordFragment.confirmLayout;
                    if (textInputLayout3 != null) {
                        textInputLayout3.setError(null);
                    }
                    PhoneResetListener authFlow = phoneResetPasswordFragment.callbacks;
                    if (authFlow != null) {
                        String challengeId = phoneResetPasswordFragment.username;
                        Objects.requireNonNull(challengeId);
                        // The listener is cast to the gateway activity that hosts the next step;
                        // any other listener implementation fails with ClassCastException.
                        PritaVikAuthGatewayActivity gatewayActivity = (PritaVikAuthGatewayActivity) authFlow;
                        Fragment fragment2 = new PhoneChallengeFragment2();
                        Bundle bundle = new Bundle();
                        // The challenge id and the new password are passed to the challenge
                        // fragment under cge.id and nw.pw.
                        bundle.putString("cge.id", challengeId);
                        bundle.putString("nw.pw", trim);
                        fragment2.setArguments(bundle);
                        FragmentManager fragmentManager = gatewayActivity.getSupportFragmentManager();
                        fragmentManager.getClass();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The four animations are enter, exit, and the pair used when the step is
                        // popped back.
                        transaction.setCustomAnimations(my.com.pritavik.R.anim.slide_in_right, my.com.pritavik.R.anim.slide_out_left, my.com.pritavik.R.anim.slide_in_left, my.com.pritavik.R.anim.slide_out_right);
                        transaction.replace(2131362509, fragment2, null);
                        // The named back stack entry lets back return to this reset form;
                        // commitAllowingStateLoss runs even after state was saved, and the change
                        // can then be lost if the activity is restored.
                        transaction.addToBackStack("default_stack_auth");
                        transaction.commitAllowingStateLoss();
                        return;
                    }
                    return;
                }
            }

            case 20:
                ResendEmailVerificationFragment.resendVerificationEmail(((ResendEmailVerificationFragment) target));
                return;

            case 21:
                ((ResetPasswordFragment) target).submitReset();
                return;

            case 22: {
                UsernameLookupFragment usernameLookupFragment = (UsernameLookupFragment) target;
                TextInputEditText emailField = usernameLookupFragment.usernameInput;
                // Without the input field the click does nothing.
                if (emailField != null) {
                    Editable editable = emailField.getText();
                    Objects.requireNonNull(editable);
                    // This text is trimmed, and the trimmed text is used both for the checks
                    // below and for the query.
                    String emailTrim = editable.toString().trim();
                    // The empty and pattern checks run only when the layout exists, each setting
                    // an error and stopping; with no layout the trimmed text goes straight to the
                    // lookup.
                    if (usernameLookupFragment.usernameLayout != null) {
                        if (TextUtils.isEmpty(emailTrim)) {
                            usernameLookupFragment.usernameLayout.setError(usernameLookupFragment.getString(2132017867));
                            return;
                        }
                        if (!ValidationPatterns.EMAIL_PATTERN.matcher(emailTrim).matches()) {
                            usernameLookupFragment.usernameLayout.setError(usernameLookupFragment.getString(2132017568));
                            return;
                        }
                        usernameLookupFragment.usernameLayout.setError(null);
                        com.bumptech.glide.c_2.h(usernameLookupFragment.getActivity());
                    }

                    ScreenPresenter screenPresenter = usernameLookupFragment.presenter;
                    LoginType loginType = LoginType.XILNEX_EMAIL;
                    ValuePair query = new ValuePair(loginType, emailTrim);
                    // The login type appears twice: the outer pair holds the type and an inner
                    // pair of the same type with the email.
                    ValuePair request = new ValuePair(loginType, query);
                    // Looks up the account in the background and delivers the result on the main thread.
                    Single single = ((CallbackAdapter) screenPresenter.repository).signInWithProvider(request).subscribeOn(Schedulers.io());
                    // Calls onReady on the presenter's view, skipped when the view is null.
                    Consumer onSuccess = disposable -> { if (screenPresenter.view != null) ((StatusListener) screenPresenter.view).onReady(); };
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    ResultDispatcher resultObserver = new ResultDispatcher(12, screenPresenter);
                    // Inner failures other than NullPointerException become the cause of a new
                    // NullPointerException; the outer block lets NullPointerException through and
                    // passes anything else to Exceptions.propagate.
                    try {
                        SchedulingObserver observeOn = new SchedulingObserver(resultObserver, mainScheduler, 1);
                        try {
                            single.subscribe(new SubscriberAdapter(observeOn, onSuccess));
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
                    // Stored only after subscribing succeeded; any exception above skips this.
                    screenPresenter.disposables.add(resultObserver);
                }
                return;
            }

            case 23: {
                CampaignViewHolder rewardsHolder = (CampaignViewHolder) target;
                Campaign campaign = rewardsHolder.campaign;
                // A row with no campaign bound ignores the click.
                if (campaign != null) {
                    // The context comes from the fragment reached through the holder's owner and
                    // listener, not from the row view.
                    Context context3 = rewardsHolder.owner.listener.fragment.requireContext();
                    long l = campaign.number;
                    // Scale 1.0 with title, subtitle, image and price all shown.
                    DisplaySettings displaySettings = new DisplaySettings();
                    displaySettings.scale = 1.0f;
                    displaySettings.showTitle = true;
                    displaySettings.showSubtitle = true;
                    displaySettings.showImage = true;
                    displaySettings.showPrice = true;
                    Intent intent2 = new Intent(context3, RewardCampaignContentActivity.class);
                    // The campaign, its number as the id and the display settings go under the
                    // __cmpgn, __cmpgn_id and __ccc keys.
                    intent2.putExtra("__cmpgn", campaign);
                    intent2.putExtra("__cmpgn_id", l);
                    intent2.putExtra("__ccc", displaySettings);
                    context3.startActivity(intent2);
                    return;
                }
                return;
            }

            case 24: {
                // Defaults to true, so rows open their details unless remote config turns the flag
                // off.
                Boolean remoteFlag = (Boolean) RemoteConfig.get(
                        ":loyalty:sales:history-accessSalesHistoryDetail", Boolean.TRUE);
                if (remoteFlag) {
                    SalesHistoryViewHolder historyHolder = (SalesHistoryViewHolder) target;
                    // The callback is read from the adapter's extra field; with none set the click
                    // does nothing.
                    SalesHistoryCallback salesViewCallback = (SalesHistoryCallback) historyHolder.adapter.extra;
                    if (salesViewCallback != null) {
                        // The order id as a string is both the logged value and the EXTRA_SALES_ID
                        // extra.
                        String salesNo = String.valueOf(historyHolder.order.orderId);

                        // Without access the callback receives an AccessDeniedError, and nothing
                        // is logged or opened.
                        if (!salesViewCallback.hasAccess()) {
                            salesViewCallback.handleError(new AccessDeniedError());
                        } else {
                            RemoteConfig.logEvent("loyalty:sales:salesHistoryListing:listItem-clicked", salesNo);
                            Context context4 = salesViewCallback.requireContext();
                            SimpleDateFormat simpleDateFormat = SalesHistoryDetailActivity.dateFormat;
                            Intent intent3 = new Intent(context4, SalesHistoryDetailActivity.class);
                            intent3.putExtra("EXTRA_SALES_ID", salesNo);
                            context4.startActivity(intent3);
                        }
                    }
                }
                return;
            }

            // Any selector without a case lands here, so a CardNumberDialog target must come with
            // a selector outside 0 to 24.
            default:
                ((CardNumberDialog) target).dismiss();
                return;
        }
    }
}
