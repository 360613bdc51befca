/*
 * Stand-in for the app's backend, which can't be had here: the media calls (video token, media files, the image proxy).
 */
package backend;

final class Media {
    private Media() {
    }

    static void register(Backend b) {
    }
}
