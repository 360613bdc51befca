/*
 * Stand-in for the app's backend, which can't be had here: the calls of the More tab's categories, micro-app definitions, their methods and back-end system credentials.
 */
package backend;

final class MicroApps {
    private MicroApps() {
    }

    static void register(Backend b) {
    }
}
