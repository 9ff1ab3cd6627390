package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): holds the bytes written and
 * reads them back in order.
 */
public class class_2540 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    /** writeIdentifier */
    public class_2540 method_10812(class_2960 id) {
        try {
            // The identifier is written as Java's modified UTF-8 with a two-byte length, not as
            // Minecraft's VarInt-prefixed UTF-8 string.
            new DataOutputStream(written).writeUTF(id.toString());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return this;
    }

    /** readIdentifier */
    public class_2960 method_10810() {
        byte[] bytes = written.toByteArray();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes, readIndex, bytes.length - readIndex))) {
            String text = in.readUTF();
            readIndex = bytes.length - in.available();
            return new class_2960(text);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
