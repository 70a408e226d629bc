package base;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;

import java.util.concurrent.atomic.AtomicInteger;

import host.ResultRegistry;

import com.obtevia.loyalty2.common.session.SessionListener;
import com.obtevia.loyalty2.common.session.SessionManager2;
import com.obtevia.loyalty2.common.session.UserSession;

import my.com.pritavik.R;

/**
 * The app's activities: toolbar setup and the signed-in session, with onSessionChanged called
 * (on the main thread) while the activity exists.
 */
public class BaseActivity extends AppCompatActivity implements SessionListener {
    public final SessionManager2 sessionStore = SessionManager2.getInstance();
    /** Result-API state (activity 1.2) for screens that register a permission request in onCreate. */
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public final ResultRegistry activityResultRegistry = new ResultRegistry(this);
    public final LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) getLifecycle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionStore.listeners.add(this);
    }

    @Override
    public void onDestroy() {
        sessionStore.listeners.remove(this);
        super.onDestroy();
    }

    /** Makes the layout's R.id.toolbar the action bar; call after setContentView. */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public ActionBar actionBar() {
        return getSupportActionBar();
    }

    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    /** The signed-in session, or null. */
    public UserSession getSession() {
        return sessionStore.currentSession;
    }

    public boolean hasSession() {
        return getSession() != null;
    }

    /** Screens that show session data override this; the base has nothing to refresh. */
    @Override
    public void onSessionChanged(UserSession session) {
    }

    /** Permission answers of requests launched through activityResultRegistry go back to it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!activityResultRegistry.dispatchResult(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
