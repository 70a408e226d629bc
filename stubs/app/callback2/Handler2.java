// Stands in for the Firebase Crashlytics log-file store interface (FileLogStore).
package app.callback2;

public interface Handler2 {
    void write(String text, long time);

    String getText();

    void close();
}
