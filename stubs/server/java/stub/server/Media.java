/*
 * Stub server: the small placeholder images and sounds it serves itself, made when it starts
 * (solid-colour PNGs and short WAV tones), under /files/<name>.
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {

    private Media() {
    }

    /**
     * Every entry of "media" in the data file: {"name": "x.png", "color": "33ACBD"} makes an image,
     * {"name": "x.wav", "seconds": 1} a tone, {"name": "x.apk", "size": n} a package of n bytes.
     */
    static void register(StubServer server) {
        for (com.google.gson.JsonElement e : server.array("media")) {
            com.google.gson.JsonObject m = e.getAsJsonObject();
            String name = m.get("name").getAsString();
            if (name.endsWith(".png")) {
                int w = m.has("w") ? m.get("w").getAsInt() : 64;
                int h = m.has("h") ? m.get("h").getAsInt() : 64;
                server.putFile(name, "image/png", png(w, h, Integer.parseInt(m.get("color").getAsString(), 16)));
            } else if (name.endsWith(".wav")) {
                server.putFile(name, "audio/wav", wav(m.get("seconds").getAsDouble(), 440));
            } else {
                // Every name that ends in neither .png nor .wav, .apk or not, is served as an
                // Android package made only of n zero bytes, so it has the requested length but is
                // not a package Android could install.
                server.putFile(name, "application/vnd.android.package-archive", new byte[m.get("size").getAsInt()]);
            }
        }
    }

    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(type.getBytes(), 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /** A 16 kHz mono 16-bit WAV of a sine tone. */
    static byte[] wav(double seconds, double frequency) {
        int rate = 16000;
        int samples = (int) (seconds * rate);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        }
        return b.array();
    }
}
