// Stands in for Play-services basement's ProcessUtils under its R8 name: b() is getMyProcessName,
// the same as procinfo.ProcessNames.currentName().
package d2;

import procinfo.ProcessNames;

public final class b_2 {
    private b_2() {
    }

    public static String b() {
        return ProcessNames.currentName();
    }
}
