// Stands in for Kotlin's PropertyReference1Impl under its R8 name, as the Firebase Sessions
// classes make it: R8 kept only the owner class. The one property these classes refer to is their
// Context.dataStore extension (the preferences DataStore delegate), so that is the name and
// signature given to Kotlin's PropertyReference1Impl.
package y7;

import kotlin.jvm.internal.PropertyReference1Impl;

public class j_2 extends PropertyReference1Impl {
    public j_2(Class owner) {
        super(owner, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }
}
