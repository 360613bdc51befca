/*
 * Stand-in for the app's backend, which can't be had here: the calls of search, the notification centre and push settings.
 */
package backend;

final class Notifications {
    private Notifications() {
    }

    static void register(Backend b) {
    }
}
