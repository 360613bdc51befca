/*
 * Stand-in for the app's backend, which can't be had here: the calls of settings, languages, the help centre and media (video token, media files, images).
 */
package backend;

final class Settings {
    private Settings() {
    }

    static void register(Backend b) {
    }
}
