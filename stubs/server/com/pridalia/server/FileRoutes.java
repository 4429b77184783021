package com.pridalia.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The server's files: a word's or sentence's sound (a short tone whose pitch follows its name, as
 * a WAV file), pictures (a one-colour PNG) and the update APK.
 */
class FileRoutes {

    FileRoutes(StandInServer server) {
        // Each sound is a generated tone, not speech; only its pitch varies with the path.
        server.routePrefix("/sound/", request -> wav(request.path));
        // The body is plain UTF-8 text, not an APK, so an Android installer rejects it.
        server.routePrefix("/files/", request -> ("APK of " + request.path).getBytes(StandardCharsets.UTF_8));
        // Every picture is a single 1x1 pixel whose colour comes from the path's hash.
        server.routePrefix("/image/", request -> png(request.path.hashCode()));
    }

    /** 0.3 s of a sine tone, 8 kHz mono 16 bit. */
    static byte[] wav(String name) {
        int rate = 8000;
        int samples = rate * 3 / 10;
        double pitch = 300 + Math.floorMod(name.hashCode(), 500);
        ByteBuffer data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            data.putShort((short) (Math.sin(2 * Math.PI * pitch * i / rate) * 8000));
        }
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header.array());
        out.writeBytes(data.array());
        return out.toByteArray();
    }

    /** A 1x1 PNG of one colour. */
    static byte[] png(int colour) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(1).putInt(1).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        Deflater deflater = new Deflater();
        deflater.setInput(new byte[]{0, (byte) (colour >> 16), (byte) (colour >> 8), (byte) colour});
        deflater.finish();
        byte[] buffer = new byte[64];
        chunk(out, "IDAT", Arrays.copyOf(buffer, deflater.deflate(buffer)));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
