// Stands in for the Firebase Sessions SessionEvent that its event logger sends through the data
// transport. The app never builds one, so it has no fields.
package sessions;

public final class SessionEvent {
}
