// Stands in for protobuf-lite's GeneratedMessageLite.Builder under its R8 name, as the Firebase
// Performance protos use it: k() is copyOnWrite, i() build, field o the message being built.
package com.google.protobuf;

public final class q_2 {
    /** A message that a builder can copy, so a built message is never changed afterwards. */
    public interface Message {
        Message copy();
    }

    /** The message being built. */
    public Message o;
    private boolean built;

    public q_2(Message instance) {
        o = instance;
    }

    /** Called before each change: once the message has been built, changes go to a fresh copy. */
    public void k() {
        if (built) {
            o = o.copy();
            built = false;
        }
    }

    /** Returns the message; later changes through this builder leave it as it is. */
    public Message i() {
        built = true;
        return o;
    }
}
