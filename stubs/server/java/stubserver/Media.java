/*
 * Stand-in for the app's backend, which can't be had: the binary files it serves, each made from stored data:
 * gzip (Bible download), a Standard MIDI File from a song's melody, lyric and title, a WAV tone per verse of a
 * chapter (audio Bible) and a small PNG icon.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

final class Media {

    private Media() {
    }

    static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    /** MIDI key of a note written like "C4", "F#4" or "Bb3" (middle C = C4 = 60). */
    static int key(String note) {
        int semitone = "C D EF G A B".indexOf(Character.toUpperCase(note.charAt(0))), at = 1;
        if (note.charAt(at) == '#') semitone += at++;
        else if (note.charAt(at) == 'b') semitone -= at++;
        return 12 * (Integer.parseInt(note.substring(at)) + 1) + semitone;
    }

    /**
     * A format-0 Standard MIDI File: the title as track name, the tempo, an organ program, then per melody item
     * ("NOTE:beats") a lyric event with the next word of the lyric and the note.
     */
    static byte[] midi(String title, List<String> words, int bpm, String melody) {
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        meta(track, 0, 0x03, title.getBytes(StandardCharsets.UTF_8));
        int tempo = 60000000 / Math.max(20, bpm), w = 0, rest = 0; // rest: silence after a note, the next event's delta
        meta(track, 0, 0x51, new byte[]{(byte) (tempo >> 16), (byte) (tempo >> 8), (byte) tempo});
        track.writeBytes(new byte[]{0, (byte) 0xC0, 19}); // church organ
        for (String item : melody.trim().split("\\s+")) {
            String[] part = item.split(":");
            int key = key(part[0]), length = (int) Math.round(480 * (part.length > 1 ? Double.parseDouble(part[1]) : 1));
            if (!words.isEmpty()) {
                meta(track, rest, 0x05, words.get(w++ % words.size()).getBytes(StandardCharsets.UTF_8));
                rest = 0;
            }
            varLength(track, rest);
            track.writeBytes(new byte[]{(byte) 0x90, (byte) key, 96});
            varLength(track, length * 9 / 10);
            track.writeBytes(new byte[]{(byte) 0x80, (byte) key, 0});
            rest = length - length * 9 / 10;
        }
        meta(track, rest, 0x2F, new byte[0]);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.writeBytes("MThd".getBytes(StandardCharsets.US_ASCII));
        int32(file, 6);
        file.writeBytes(new byte[]{0, 0, 0, 1, 480 >> 8, (byte) (480 & 0xFF)}); // format 0, one track, 480 ticks a beat
        file.writeBytes("MTrk".getBytes(StandardCharsets.US_ASCII));
        int32(file, track.size());
        file.writeBytes(track.toByteArray());
        return file.toByteArray();
    }

    static void meta(ByteArrayOutputStream out, int delta, int type, byte[] data) {
        varLength(out, delta);
        out.writeBytes(new byte[]{(byte) 0xFF, (byte) type});
        varLength(out, data.length);
        out.writeBytes(data);
    }

    static void varLength(ByteArrayOutputStream out, int value) {
        int buffer = value & 0x7F;
        while ((value >>= 7) > 0) buffer = (buffer << 8) | 0x80 | (value & 0x7F);
        for (; ; buffer >>= 8) {
            out.write(buffer & 0xFF);
            if ((buffer & 0x80) == 0) return;
        }
    }

    /** 8 kHz 16-bit mono PCM: per verse a 0.3 s tone (pitch from book, chapter and verse) and 0.1 s of silence. */
    static byte[] wav(int verses, int book, int chapter) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int v = 0; v < verses; v++) {
            double frequency = 220 * Math.pow(2, ((book + chapter) % 12 + v % 8) / 12.0);
            for (int i = 0; i < 3200; i++) {
                int sample = i < 2400 ? (int) (8000 * Math.sin(2 * Math.PI * frequency * i / 8000)) : 0;
                pcm.writeBytes(new byte[]{(byte) sample, (byte) (sample >> 8)});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + pcm.size(), 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4); le(out, 1, 2); le(out, 1, 2); le(out, 8000, 4); le(out, 16000, 4); le(out, 2, 2); le(out, 16, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, pcm.size(), 4);
        out.writeBytes(pcm.toByteArray());
        return out.toByteArray();
    }

    /** A 48x48 RGB PNG: a square in a colour taken from the seed text, with a lighter inner square. */
    static byte[] png(String seed) throws IOException {
        int h = seed.hashCode();
        int[] rgb = {64 + (h & 0x7F), 64 + ((h >> 8) & 0x7F), 64 + ((h >> 16) & 0x7F)};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 48; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < 48; x++)
                for (int c : rgb) raw.write(x >= 12 && x < 36 && y >= 12 && y < 36 ? 255 - (255 - c) / 3 : c);
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream(), png = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(raw.toByteArray());
        }
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 48, 0, 0, 0, 48, 8, 2, 0, 0, 0}); // 48x48, 8-bit RGB
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        int32(out, data.length);
        out.writeBytes(name);
        out.writeBytes(data);
        int32(out, (int) crc.getValue());
    }

    static void int32(ByteArrayOutputStream out, int v) {
        out.writeBytes(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }

    static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int k = 0; k < bytes; k++) out.write(v >>> (8 * k));
    }
}
