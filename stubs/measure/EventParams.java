// Stands in for a Play-services measurement internal: the parameters of one measurement event.
package measure;

import android.os.Bundle;

public final class EventParams {
    public final String name;
    public final Bundle params;

    public EventParams(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }
}
