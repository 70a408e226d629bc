package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State the Home screen shares with its tabs: set showPastRewards to true to have the rewards tab
 * turn to its second page (used and expired rewards).
 */
public class AppViewModel extends ViewModel {
    public final MutableLiveData<Boolean> showPastRewards = new MutableLiveData<>(Boolean.FALSE);
}
