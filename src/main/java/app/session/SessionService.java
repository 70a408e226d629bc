/*
 * Three fixed service constants, one of which DependencyContinuation keeps in its service field.
 */
package app.session;

public enum SessionService {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
