/*
 * Stand-in for the app's backend, which can't be had here: the calls of profiles, following channels, editing my profile and cheers.
 */
package backend;

final class Profiles {
    private Profiles() {
    }

    static void register(Backend b) {
    }
}
