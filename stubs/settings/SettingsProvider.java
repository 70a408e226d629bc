// Stands in for the Firebase Crashlytics settings controller: the settings last loaded, and a Task
// that completes when they are first set.
package settings;

import org.json.JSONObject;

import tasks.CompletionSource;
import tasks.Task;

public final class SettingsProvider {
    private final CompletionSource loaded = new CompletionSource();
    private volatile JSONObject settings = new JSONObject();

    public JSONObject getSettings() {
        return settings;
    }

    public void setSettings(JSONObject value) {
        settings = value;
        loaded.trySetResult(value);
    }

    public Task getSettingsAsync() {
        return loaded.getTask();
    }
}
