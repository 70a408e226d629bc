// Stands in for the Firebase data-transport event Priority.
package transport;

public enum Priority {
    DEFAULT
}
