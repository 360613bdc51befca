/*
 * Stand-in for the app's backend, which can't be had here: the media calls (video token, media and audio files, the image proxy).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

final class Media {
    private Media() {
    }

    static void register(Backend b) {
        // UiUtils.proxyImageUrl: GET api/v2/remoteweb/img/?burl=<base64 of the picture's address>
        b.open("GET", "/api/v2/remoteweb/img", Media::proxiedImage);
        // VideoActivity: GET video/token, then the HLS playlist ({server}/video/<name>.m3u8) with ?token=, then its segment
        b.signedIn("GET", "/api/v2/video/token", Media::videoToken);
        b.open("GET", "/video/{name}", Media::video);
        // VideoActivity.sendVideoMetrics: DELETE video/progress/<video id>/<second>
        b.signedIn("DELETE", "/api/v2/video/progress/{id}/{second}", Media::videoProgress);
        // The audio files cards point at (AudioField → AudioService's player: GET with the app's default headers)
        b.signedIn("GET", "/media/audio/{name}", Media::audio);
    }

    /** The picture behind the proxied address: a plain landscape picture coloured after the address. */
    private static void proxiedImage(Call call) throws IOException {
        String burl = call.query("burl");
        if (burl == null) {
            call.status(400);
            return;
        }
        String url = new String(Base64.getDecoder().decode(burl), StandardCharsets.UTF_8);
        call.bytes(200, "image/png", Cards.picture(url, 160, 100));
    }

    /** A playback token for the signed-in user, kept so the playlist can check it. */
    private static void videoToken(Call call) throws IOException {
        JsonObject token = new JsonObject();
        token.addProperty("token", "vt-" + call.user().get("oneUserId").getAsString() + "-" + UUID.randomUUID());
        call.data.record("videoTokens", token);
        call.json(200, token);
    }

    /** An HLS playlist of one short segment for a .m3u8 name (only with a token video/token handed out), the segment for a .ts name. */
    private static void video(Call call) throws IOException {
        String name = call.param("name");
        if (name.endsWith(".m3u8")) {
            String token = call.query("token");
            boolean issued = false;
            for (JsonObject t : call.data.list("videoTokens")) issued |= t.get("token").getAsString().equals(token);
            if (!issued) {
                call.status(403);
                return;
            }
            call.bytes(200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n"
                    + "#EXTINF:2.0,\n" + name.replace(".m3u8", "-0.ts") + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".ts")) {
            call.bytes(200, "video/mp2t", segment());
        } else {
            call.status(404);
        }
    }

    /**
     * A tiny MPEG-TS segment: the program table, the program's map (one AAC audio stream, PID 0x100) and one PES
     * packet of ten short ADTS frames at 1 s, then two null packets; the frames hold zeros (nothing decodes them here).
     */
    private static byte[] segment() {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        tsPacket(ts, 0, section(new int[]{0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00}));
        tsPacket(ts, 0x1000, section(new int[]{0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x00, 0xF0, 0x00,
                0x0F, 0xE1, 0x00, 0xF0, 0x00}));
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        // stream 0xC0, 178 bytes after the length, PTS 90000 (1 s at 90 kHz)
        for (int b : new int[]{0x00, 0x00, 0x01, 0xC0, 0x00, 178, 0x80, 0x80, 0x05, 0x21, 0x00, 0x05, 0xBF, 0x21}) pes.write(b);
        for (int f = 0; f < 10; f++) {
            // ADTS header: MPEG-4 AAC LC, 44.1 kHz, stereo, 17-byte frame; then 10 bytes of frame data
            for (int b : new int[]{0xFF, 0xF1, 0x50, 0x80, 17 >> 3, ((17 & 7) << 5) | 0x1F, 0xFC}) pes.write(b);
            pes.write(new byte[10], 0, 10);
        }
        ts.write(0x47);
        ts.write(0x41);
        ts.write(0x00);
        ts.write(0x10);
        ts.write(pes.toByteArray(), 0, 184);
        for (int n = 0; n < 2; n++) tsPacket(ts, 0x1FFF, new byte[0]);
        return ts.toByteArray();
    }

    /** A table section with its MPEG-2 CRC-32, after the pointer field. */
    private static byte[] section(int[] body) {
        byte[] out = new byte[body.length + 5];
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < body.length; i++) {
            out[i + 1] = (byte) body[i];
            crc ^= body[i] << 24;
            for (int bit = 0; bit < 8; bit++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        for (int i = 0; i < 4; i++) out[body.length + 1 + i] = (byte) (crc >>> (24 - 8 * i));
        return out;
    }

    /** One 188-byte transport packet of the PID (a table's start marked), its payload padded with 0xFF. */
    private static void tsPacket(ByteArrayOutputStream ts, int pid, byte[] payload) {
        byte[] packet = new byte[188];
        java.util.Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        packet[1] = (byte) ((payload.length > 0 ? 0x40 : 0) | (pid >> 8));
        packet[2] = (byte) pid;
        packet[3] = 0x10;
        System.arraycopy(payload, 0, packet, 4, payload.length);
        ts.write(packet, 0, 188);
    }

    /** Where the user stopped watching a video, kept per user and video. */
    private static void videoProgress(Call call) throws IOException {
        JsonObject progress = new JsonObject();
        progress.addProperty("oneUserId", call.user().get("oneUserId").getAsLong());
        progress.addProperty("videoId", call.param("id"));
        progress.addProperty("second", Long.parseLong(call.param("second")));
        call.data.record("videoProgress", progress);
        call.status(204);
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
