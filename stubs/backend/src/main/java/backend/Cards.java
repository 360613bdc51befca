/*
 * Stand-in for the app's backend, which can't be had here: the calls of a card's detail, its actions, bookmarks and dismissal, and opening a card by id.
 */
package backend;

final class Cards {
    private Cards() {
    }

    static void register(Backend b) {
    }
}
