package callbacks;

import androidx.fragment.app.FragmentManager;

/**
 * Host of the password step that also hosts the reset-password screens pushed from it.
 */
public interface AuthListener {
    FragmentManager getSupportFragmentManager();
}
