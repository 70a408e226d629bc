/*
 * Runs the sign-in flow as a series of fragments placed in auth_fragment_container, each normally
 * pushed onto the back stack under default_stack_auth so Back returns to the previous step. The
 * flow starts at method selection. applyAuthMode stores the chosen login type and opens the
 * matching lookup screen, and showAuthStep then picks the next screen from that login type and the
 * profile binding mode read from RemoteConfig. Some steps clear the whole back stack first so they
 * become the new base. A successful login result is saved as the current session, and the activity
 * returns result code 1 and finishes.
 */
package my.com.pritavik.activity;

import base.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.loyalty.auth.LoginType;
import app.loyalty.auth.Profile;
import app.loyalty.auth.SerializableLists;
import app.loyalty.auth.SessionInfo;
import app.loyalty.auth.SyncMode;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obtevia.loyalty2.common.session.SessionManager2;
import com.obtevia.loyalty2.common.session.UserSession;

import config.RemoteConfig;
import settings.ConfigRegistry;

import authflow.AuthActivity;
import authflow.AuthStepListener;
import authflow.CodeListener;
import authflow.ConsentListener;
import authflow.LoginListener;
import authflow.LookupListener;
import authflow.OtpChallengeListener;
import authflow.PhoneChallengeListener;
import authflow.ResetListener;
import authflow.ResultCallback;
import authflow.StatusCallback;
import authflow.VerifyListener;

import my.com.pritavik.R;

import loyalty.auth.ui.AuthMethodSelectionFragment;
import loyalty.auth.ui.OtpChallengeFragment;
import loyalty.auth.ui.PhoneChallengeFragment;
import loyalty.auth.ui.PhoneLookupFragment;
import loyalty.auth.ui.ResendEmailVerificationFragment;
import loyalty.auth.ui.UserAuthenticateFragment;
import app.ui.AutoCompleteFormFragment;
import loyalty.auth.ui.UsernameLookupFragment;
import loyalty.auth.ui.XilnexLookupFragment;
import loyalty.auth.ui.XilnexLookupFragment2;
import loyalty.auth.ui.XilnexVerificationFragment;

public class PritaVikAuthGatewayActivity extends BaseActivity implements
        LoginListener,
        AuthStepListener,
        PhoneChallengeListener,
        ResultCallback,
        StatusCallback,
        CodeListener,
        ResetListener,
        LookupListener,
        VerifyListener,
        OtpChallengeListener,
        AuthActivity,
        ConsentListener
{
    /**
     * Set by applyAuthMode and null until a method is chosen; later steps branch on it and pass it
     * to several fragments under the key um.
     */
    public LoginType loginType;
    /**
     * Passed to AutoCompleteFormFragment under the key ovt in showVerificationStep.
     */
    public String verificationToken;
    /**
     * Read from RemoteConfig when the activity is constructed, with
     * ConfigRegistry.DEFAULT_PROFILE_TYPE as the fallback; showAuthStep uses it to choose between
     * automated, manual and disabled verification.
     */
    public final SyncMode profileBindingType = (SyncMode) RemoteConfig.get(":loyalty:auth:reg-xilnexProfileBindingType", ConfigRegistry.DEFAULT_PROFILE_TYPE);

    public final void showAuthStep(String str, boolean z) {
        // With z true, the OTP login type gets OtpChallengeFragment with the identifier under
        // usr.nm, and every other type gets the account link step with the flag FALSE and no
        // second value.
        if (z) {
            if (this.loginType != LoginType.XILNEX_OTP) {
                showAccountLinkStep(Boolean.FALSE, str, null);
                return;
            }
            Fragment fragmentNewInstance = new OtpChallengeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("usr.nm", str);
            fragmentNewInstance.setArguments(bundle);
            FragmentManager fragmentManagerFragmentManager = fragmentManager();
            FragmentTransaction fragmentTransactionFragmentTransaction = fragmentManagerFragmentManager.beginTransaction();
            fragmentTransactionFragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            fragmentTransactionFragmentTransaction.replace(R.id.auth_fragment_container, fragmentNewInstance, null);
            fragmentTransactionFragmentTransaction.addToBackStack("default_stack_auth");
            // Committing while allowing state loss means a step pushed after the activity has
            // saved its state does not throw, though that change may not survive a restore; every
            // step in this class commits this way.
            fragmentTransactionFragmentTransaction.commitAllowingStateLoss();
            return;
        }

        // With z false, the screen depends on login type and binding mode. Phone and OTP logins go
        // to the automated lookup for AUTOMATED and to card enrollment for MANUAL or DISABLED.
        // Email logins go to the automated lookup, the manual lookup or the verification form. For
        // example, email with MANUAL calls showManualVerification(str). Any other login type shows
        // nothing, and a binding mode outside these three throws.
        LoginType loginType = this.loginType;
        LoginType loginType2 = LoginType.XILNEX_PHONE;

        SyncMode syncMode = profileBindingType;
        if (loginType == loginType2 || loginType == LoginType.XILNEX_OTP) {
            switch (syncMode) {
                case AUTOMATED:
                    showAutomatedVerification(str);
                    break;
                case MANUAL:
                case DISABLED:
                    showCardEnrollment(str);
                    break;
                default:
                    throw new IllegalArgumentException(syncMode + " is not supported");
            }
        } else if (loginType == LoginType.XILNEX_EMAIL) {
            switch (syncMode) {
                case AUTOMATED:
                    showAutomatedVerification(str);
                    return;
                case MANUAL:
                    showManualVerification(str);
                    return;
                case DISABLED:
                    showVerificationStep(str, null);
                    return;
                default:
                    throw new IllegalArgumentException(syncMode + " is not supported");
            }
        }
    }

    /**
     * The type is stored before the switch so that every later step sees it. Email opens username
     * lookup, phone and OTP share phone lookup, GUEST finishes the activity, and any other type
     * leaves the screen unchanged.
     */
    public final void applyAuthMode(LoginType loginType) {
        this.loginType = loginType;
        switch (loginType) {
            case XILNEX_EMAIL: {
                FragmentManager fragmentManagerFragmentManager = fragmentManager();
                FragmentTransaction fragmentTransactionFragmentTransaction = fragmentManagerFragmentManager.beginTransaction();
                fragmentTransactionFragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                fragmentTransactionFragmentTransaction.replace(R.id.auth_fragment_container, new UsernameLookupFragment(), null);
                fragmentTransactionFragmentTransaction.addToBackStack("default_stack_auth");
                fragmentTransactionFragmentTransaction.commitAllowingStateLoss();
                break;
            }
            case XILNEX_OTP:
            case XILNEX_PHONE: {
                FragmentManager fragmentManagerFragmentManager = fragmentManager();
                FragmentTransaction fragmentTransactionFragmentTransaction = fragmentManagerFragmentManager.beginTransaction();
                fragmentTransactionFragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                fragmentTransactionFragmentTransaction.replace(R.id.auth_fragment_container, new PhoneLookupFragment(), null);
                fragmentTransactionFragmentTransaction.addToBackStack("default_stack_auth");
                fragmentTransactionFragmentTransaction.commitAllowingStateLoss();
                break;
            }
            case GUEST:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Calls super.onCreate itself, and onCreate relies on this for the superclass setup; the
     * toolbar is set up before the action bar is read, and the up arrow is shown when an action
     * bar exists.
     */
    public final void setUpScreen(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_auth_gateway);
        setupToolbar();
        if (actionBar() != null) {
            actionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Method selection becomes the root of a new flow. A restored flow keeps its back stack.
        if (bundle == null) {
            showAuthMethodSelection();
        }
    }

    /**
     * On success, logs an event with the username, copies every session field into a UserSession,
     * saves it through SessionManager2, returns result code 1 and finishes. Otherwise the flow
     * goes on with showLoginStep for the same username.
     */
    public final void onLoginResult(SessionInfo sessionInfo) {
        boolean z = sessionInfo.loggedIn;
        String str = sessionInfo.username;
        if (z) {
            RemoteConfig.logEvent("loyalty:auth:authentication:login-success", str);
            UserSession userSession = new UserSession(sessionInfo.username, sessionInfo.userId, sessionInfo.tokenSource, sessionInfo.token, sessionInfo.loggedIn, sessionInfo.lastLoginDateTime, sessionInfo.expiredOn);
            SessionManager2 sessionManager2 = SessionManager2.getInstance();
            sessionManager2.saveSession(userSession);
            setResult(1);
            finish();
            return;
        }
        showLoginStep(str);
    }

    /**
     * Arguments go under the short keys "un", "li", "sn" and "ul", which XilnexVerificationFragment
     * must read under the same names.
     */
    public final void showUserDetailsStep(String str, String str2, String str3, SerializableLists serializableLists) {
        Fragment fragmentNewInstance = new XilnexVerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("un", str);
        bundle.putString("li", str2);
        bundle.putString("sn", str3);
        bundle.putSerializable("ul", serializableLists);
        fragmentNewInstance.setArguments(bundle);
        // Clears every back-stack entry so this screen becomes the base of the stack; the guard
        // skips the pop when the stack is already empty.
        if (fragmentManager().getBackStackEntryCount() > 0) {
            fragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentManager fragmentManagerFragmentManager = fragmentManager();
        FragmentTransaction fragmentTransactionFragmentTransaction = fragmentManagerFragmentManager.beginTransaction();
        fragmentTransactionFragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransactionFragmentTransaction.replace(R.id.auth_fragment_container, fragmentNewInstance, null);
        fragmentTransactionFragmentTransaction.addToBackStack("default_stack_auth");
        fragmentTransactionFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Pushes ResendEmailVerificationFragment with the username under un; onLoginResult reaches
     * this when the result is not logged in.
     */
    public final void showLoginStep(String str) {
        Fragment fragmentNewInstance = new ResendEmailVerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("un", str);
        fragmentNewInstance.setArguments(bundle);
        FragmentManager fragmentManagerFragmentManager = fragmentManager();
        FragmentTransaction fragmentTransactionFragmentTransaction = fragmentManagerFragmentManager.beginTransaction();
        fragmentTransactionFragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransactionFragmentTransaction.replace(R.id.auth_fragment_container, fragmentNewInstance, null);
        fragmentTransactionFragmentTransaction.addToBackStack("default_stack_auth");
        fragmentTransactionFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Pops the entire back stack and puts method selection in the container with a tag. This
     * transaction is not added to the back stack, so method selection cannot be popped to reveal
     * an earlier step.
     */
    public final void showAuthMethodSelection() {
        FragmentManager fragmentManager = fragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.auth_fragment_container, new AuthMethodSelectionFragment(), "AuthMethodSelectionFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The login type goes under um and the identifier under id; showAuthStep picks this screen for
     * AUTOMATED binding in both the phone and the email branches.
     */
    public final void showAutomatedVerification(String str) {
        Fragment fragmentNewInstance = new XilnexLookupFragment2();
        LoginType loginType = this.loginType;
        Bundle bundle = new Bundle();
        bundle.putSerializable("um", loginType);
        bundle.putString("id", str);
        fragmentNewInstance.setArguments(bundle);
        FragmentManager fragmentManagerFragmentManager = fragmentManager();
        FragmentTransaction fragmentTransactionFragmentTransaction = fragmentManagerFragmentManager.beginTransaction();
        fragmentTransactionFragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransactionFragmentTransaction.replace(R.id.auth_fragment_container, fragmentNewInstance, null);
        fragmentTransactionFragmentTransaction.addToBackStack("default_stack_auth");
        fragmentTransactionFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * PhoneChallengeFragment gets the identifier under cge.id; it is chosen for phone and OTP
     * logins when binding is MANUAL or DISABLED.
     */
    public final void showCardEnrollment(String str) {
        Fragment cardEnrollmentFragment = new PhoneChallengeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cge.id", str);
        cardEnrollmentFragment.setArguments(bundle);
        FragmentManager fragmentManagerFragmentManager = fragmentManager();
        FragmentTransaction fragmentTransactionFragmentTransaction = fragmentManagerFragmentManager.beginTransaction();
        fragmentTransactionFragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransactionFragmentTransaction.replace(R.id.auth_fragment_container, cardEnrollmentFragment, null);
        fragmentTransactionFragmentTransaction.addToBackStack("default_stack_auth");
        fragmentTransactionFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * bool is stored with putSerializable under al, so a null Boolean is accepted; showAuthStep
     * passes FALSE with a null value under up.
     */
    public final void showAccountLinkStep(Boolean bool, String str, String str2) {
        Fragment fragmentNewInstance = new UserAuthenticateFragment();
        LoginType loginType = this.loginType;
        Bundle bundle = new Bundle();
        bundle.putSerializable("um", loginType);
        bundle.putString("un", str);
        bundle.putString("up", str2);
        bundle.putSerializable("al", bool);
        fragmentNewInstance.setArguments(bundle);
        FragmentManager fragmentManagerFragmentManager = fragmentManager();
        FragmentTransaction fragmentTransactionFragmentTransaction = fragmentManagerFragmentManager.beginTransaction();
        fragmentTransactionFragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransactionFragmentTransaction.replace(R.id.auth_fragment_container, fragmentNewInstance, null);
        fragmentTransactionFragmentTransaction.addToBackStack("default_stack_auth");
        fragmentTransactionFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Email logins with MANUAL binding get here; the username goes under un.
     */
    public final void showManualVerification(String str) {
        Fragment fragmentNewInstance = new XilnexLookupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("un", str);
        fragmentNewInstance.setArguments(bundle);
        FragmentManager fragmentManagerFragmentManager = fragmentManager();
        FragmentTransaction fragmentTransactionFragmentTransaction = fragmentManagerFragmentManager.beginTransaction();
        fragmentTransactionFragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransactionFragmentTransaction.replace(R.id.auth_fragment_container, fragmentNewInstance, null);
        fragmentTransactionFragmentTransaction.addToBackStack("default_stack_auth");
        fragmentTransactionFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Starts a fresh stack with AutoCompleteFormFragment, which gets the login type, the username,
     * the profile (a null profile is accepted), an explicit null under oat and verificationToken's
     * current value under ovt. Unlike the other steps, the animations are set before the fragment
     * is built, which does not change the result.
     */
    public final void showVerificationStep(String str, Profile profile) {
        FragmentManager fragmentManager = fragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        LoginType loginType = this.loginType;
        String str2 = this.verificationToken;
        Fragment xilnexVerificationFragment = new AutoCompleteFormFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("um", loginType);
        bundle.putString("un", str);
        bundle.putParcelable("up", profile);
        bundle.putString("oat", null);
        bundle.putString("ovt", str2);
        xilnexVerificationFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.auth_fragment_container, xilnexVerificationFragment, null);
        fragmentTransaction.addToBackStack("default_stack_auth");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // A selection with the id compared here is treated as a back press and returns true, so
        // nothing else handles it; all other items go to the superclass.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setUpScreen(bundle);
        if (actionBar() != null) {
            actionBar().setTitle("");
        }
    }
}
