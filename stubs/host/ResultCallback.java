// Stands in for androidx.activity.result.ActivityResultCallback (activity 1.2; the classpath has
// activity 1.1.0, which lacks the Activity Result API).
package host;

public interface ResultCallback {
    void onActivityResult(Object result);
}
