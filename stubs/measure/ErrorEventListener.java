// Stands in for a Play-services measurement internal: receives error events raised by the client.
package measure;

import android.os.Bundle;

public interface ErrorEventListener {
    void onClientEvent(String origin, String eventName, Bundle bundle);
}
