/*
 * Serializable holder for two raw ArrayLists, values and labels, kept by reference. The
 * no-argument constructor leaves both null.
 */
package app.loyalty.auth;

import java.io.Serializable;
import java.util.ArrayList;

public final class SerializableLists implements Serializable {
    public ArrayList values;
    public ArrayList labels;

    public SerializableLists(ArrayList arrayList, ArrayList arrayList2) {
        this.values = arrayList;
        this.labels = arrayList2;
    }

    public SerializableLists() {
    }
}
