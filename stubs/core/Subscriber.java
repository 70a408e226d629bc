// Stands in for Firebase Sessions' SessionSubscriber under an R8 name (the sessions registry only
// stores and compares it).
package core;

public interface Subscriber {
}
