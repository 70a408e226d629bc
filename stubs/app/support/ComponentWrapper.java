// Stands in for an R8-merged firebase-components lambda class (one kind selector); kind 11, the only
// kind the code creates, is the component monitor's factory: it builds the named component through
// its original factory inside a trace section carrying the component's name.
package app.support;

import android.os.Trace;

import app.components.ComponentInfo;
import com.google.firebase.components.ComponentFactory;

public final class ComponentWrapper implements ComponentFactory {
    public final String name;
    public final int kind;
    public final ComponentInfo component;

    public ComponentWrapper(String name, int kind, ComponentInfo component) {
        this.name = name;
        this.kind = kind;
        this.component = component;
    }

    @Override
    public Object create(Object container) {
        Trace.beginSection(name);
        try {
            return component.factory.create(container);
        } finally {
            Trace.endSection();
        }
    }
}
