/*
 * Stand-in for the app's backend, which can't be had here: the calls of the main screen, the Hub and tasks (cards and their definitions, card sync, badges).
 */
package backend;

final class Hub {
    private Hub() {
    }

    static void register(Backend b) {
    }
}
