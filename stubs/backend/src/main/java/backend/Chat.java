/*
 * Stand-in for the app's backend, which can't be had here: the calls of chat (the app's chat calls; Twilio's stand-in reads its state from here).
 */
package backend;

final class Chat {
    private Chat() {
    }

    static void register(Backend b) {
    }
}
