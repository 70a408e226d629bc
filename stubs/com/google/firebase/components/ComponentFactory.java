// Stands in for firebase-components' ComponentFactory: builds a component's instance from the
// container that holds its dependencies.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(Object container);
}
