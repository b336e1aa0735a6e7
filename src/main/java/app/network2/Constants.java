/*
 * Holds one SharedState instance, created when the class loads and shared by every user.
 */
package app.network2;

public abstract class Constants {

    public static final SharedState SHARED = new SharedState();
}
