/*
 * Stand-in for the app's backend, which can't be had here: the calls of likes and comments on cards.
 */
package backend;

final class Social {
    private Social() {
    }

    static void register(Backend b) {
    }
}
