package base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obtevia.loyalty2.common.session.SessionListener;
import com.obtevia.loyalty2.common.session.SessionManager2;
import com.obtevia.loyalty2.common.session.UserSession;

/**
 * The app's fragments: the signed-in session, with onSessionChanged called (on the main thread)
 * between onCreate and onDestroy.
 */
public class BaseFragment extends Fragment implements SessionListener {
    public final SessionManager2 sessionStore = SessionManager2.getInstance();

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

    /** The signed-in session, or null. */
    public UserSession getSession() {
        return sessionStore.currentSession;
    }

    public boolean hasSession() {
        return getSession() != null;
    }

    /** Asks for the permissions; the answer comes to onRequestPermissionsResult with requestCode. */
    public final void askPermissions(int requestCode, String[] permissions) {
        requestPermissions(permissions, requestCode);
    }

    /** Screens that show session data override this; the base has nothing to refresh. */
    @Override
    public void onSessionChanged(UserSession session) {
    }
}
