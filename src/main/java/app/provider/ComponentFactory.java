/*
 * Hands out one component per factory, chosen by the index fixed at construction: cases 0 to 5
 * each return a particular object, and any other index, negative ones included, returns the q
 * field of components. Cases 4 and 5 return the Firebase Performance RemoteConfigManager and
 * SessionManager singletons, and every case passes its object to b_2.c before returning that same
 * object.
 */
package app.provider;

import Y3.x_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import l3.b_2;
import l3.f_2;

public final class ComponentFactory implements l7.a_2 {
    public final int index;
    public final x_2 components;

    public ComponentFactory(x_2 components, int index) {
        this.index = index;
        this.components = components;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                // The getClass() call throws NullPointerException when components is null,
                // although this case reads nothing else from it.
                components.getClass();
                d4.a_2 registry = d4.a_2.e();
                b_2.c(registry);
                return registry;
            case 1:
                f_2 analytics = (f_2) components.n;
                b_2.c(analytics);
                return analytics;
            case 2:
                S3.f_2 configStore = (S3.f_2) components.o;
                b_2.c(configStore);
                return configStore;
            case 3:
                R3.b_2 dataStore = (R3.b_2) components.p;
                b_2.c(dataStore);
                return dataStore;
            case 4:
                components.getClass();
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                b_2.c(remoteConfigManager);
                return remoteConfigManager;
            case 5:
                components.getClass();
                SessionManager sessionManager = SessionManager.getInstance();
                b_2.c(sessionManager);
                return sessionManager;
            default:
                R3.b_2 backupDataStore = (R3.b_2) components.q;
                b_2.c(backupDataStore);
                return backupDataStore;
        }
    }
}
