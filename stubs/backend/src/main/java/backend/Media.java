/*
 * Stand-in for the app's backend, which can't be had here: the media calls (video token, media files, the image proxy).
 */
package backend;

import java.io.IOException;

final class Media {
    private Media() {
    }

    static void register(Backend b) {
        // The audio files cards point at (AudioField → AudioService's player: GET with the app's default headers)
        b.signedIn("GET", "/media/audio/{name}", Media::audio);
    }

    /**
     * A short recording for a .mp3 name: 20 s of silence as MPEG-1 Layer III frames (32 kbit/s, 32 kHz, mono; a 4-byte
     * header and a zero body each, 36 ms a frame), which players read and time without decoding it.
     */
    private static void audio(Call call) throws IOException {
        if (!call.param("name").endsWith(".mp3")) {
            call.status(404);
            return;
        }
        int frame = 144, frames = 556;
        byte[] mp3 = new byte[frame * frames];
        for (int i = 0; i < frames; i++) {
            mp3[i * frame] = (byte) 0xFF;
            mp3[i * frame + 1] = (byte) 0xFB;
            mp3[i * frame + 2] = (byte) 0x18;
            mp3[i * frame + 3] = (byte) 0xC0;
        }
        call.bytes(200, "audio/mpeg", mp3);
    }
}
