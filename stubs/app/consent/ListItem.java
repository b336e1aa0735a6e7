// Stand-in for app.consent.ListItem, the UMP consent SDK's shrunk Dagger Factory type (missing).
package app.consent;

public interface ListItem<T> extends Provider2 {
    T get();
}
