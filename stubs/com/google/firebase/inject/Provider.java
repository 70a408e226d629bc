// Stands in for firebase-components' inject Provider: hands out a component instance.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
