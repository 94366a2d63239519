// Stand-in for Minecraft's PacketByteBuf (class_2540): VarInts and strings as real bytes.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** A packet's bytes, read back in the order written. */
public class class_2540 extends ByteArrayOutputStream {
    private int readIndex;

    /** Writes a VarInt: 7 bits a byte, low bits first. */
    public class_2540 method_10804(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) {
            write(value & 0x7F | 0x80);
        }
        write(value);
        return this;
    }

    /** Reads a VarInt. */
    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            // No 5-byte or end check; Minecraft throws on either.
            byte next = buf[readIndex++];
            value |= (next & 0x7F) << shift;
            if (next >= 0) {
                return value;
            }
        }
    }

    /** Writes a string: its UTF-8 length, then the bytes. */
    public class_2540 method_10814(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        method_10804(utf8.length);
        writeBytes(utf8);
        return this;
    }

    /** Reads a string. */
    public String method_19772() {
        int length = method_10816();
        readIndex += length;
        return new String(buf, readIndex - length, length, StandardCharsets.UTF_8);
    }
}
