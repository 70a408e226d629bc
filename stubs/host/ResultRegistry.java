// Stands in for androidx.activity.result.ActivityResultRegistry (activity 1.2; the classpath has
// activity 1.1.0, which lacks the Activity Result API): the members that an inlined
// registerForActivityResult/launch uses. A launch asks for the permission through
// ActivityCompat.requestPermissions; the activity hands the answer to dispatchResult, which
// passes it to the key's callback while its owner is started, or keeps it until then.
package host;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import contracts.PermissionContract;
import registry.RegistryLifecycleObserver;

public class ResultRegistry {
    public final Activity activity;
    public final HashMap<String, Integer> keyToRequestCode = new HashMap<>();
    public final HashMap<Integer, String> requestCodeToKey = new HashMap<>();
    public final HashMap keyToLifecycleContainers = new HashMap<>();
    public final HashMap<String, RegistryLifecycleObserver> startedObservers = new HashMap<>();
    public final HashMap<String, Object> pendingResults = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    private final Random random = new Random();

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** Gives key a request code of its own (1..0xFFFF, as permission requests need 16 bits). */
    public void registerKey(String key) {
        if (keyToRequestCode.containsKey(key)) {
            return;
        }
        int code = random.nextInt(0xFFFF) + 1;
        while (requestCodeToKey.containsKey(code)) {
            code = random.nextInt(0xFFFF) + 1;
        }
        keyToRequestCode.put(key, code);
        requestCodeToKey.put(code, key);
    }

    public void onLaunch(int requestCode, PermissionContract contract, String input) {
        ActivityCompat.requestPermissions(activity, contract.createInput(input), requestCode);
    }

    /** Returns false when requestCode belongs to no registered key. */
    public boolean dispatchResult(int requestCode, int[] grantResults) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        launchedKeys.remove(key);
        RegistryLifecycleObserver observer = startedObservers.get(key);
        if (observer != null) {
            observer.callback.onActivityResult(observer.contract.parseResult(grantResults));
        } else {
            pendingResults.put(key, grantResults);
        }
        return true;
    }

    public void unregister(String key) {
        Integer code = keyToRequestCode.remove(key);
        if (code != null) {
            requestCodeToKey.remove(code);
        }
        startedObservers.remove(key);
        pendingResults.remove(key);
        launchedKeys.remove(key);
        keyToLifecycleContainers.remove(key);
    }
}
