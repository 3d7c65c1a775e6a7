// Stand-in for the app's HTTPS servers, used by the start and the tests. Not product code.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

/** Placeholder PNGs for the image URLs in the data, and the "is this a readable image" check. */
final class Images {

    private Images() {
    }

    /** A solid PNG whose colour is derived from the name, so different images tell apart. */
    static byte[] placeholder(String name, int width, int height) {
        int hash = name.hashCode() * 0x9E3779B1;
        int red = 40 + ((hash >>> 16) & 0xFF) % 180;
        int green = 40 + ((hash >>> 8) & 0xFF) % 180;
        int blue = 40 + (hash & 0xFF) % 180;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream pixels = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) red;
                    row[2 + x * 3] = (byte) green;
                    row[3 + x * 3] = (byte) blue;
                }
                for (int y = 0; y < height; y++) {
                    pixels.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerData = new DataOutputStream(header);
            headerData.writeInt(width);
            headerData.writeInt(height);
            // 8 bits per channel, colour type 2 (RGB), default compression, filter, no interlace.
            headerData.write(new byte[] {8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** "WIDTHxHEIGHT" when the bytes decode as an image (PNG, JPEG, GIF, BMP), else null. */
    static String describe(byte[] data) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            return image == null ? null : image.getWidth() + "x" + image.getHeight();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
