package jd.fenlevo_sdk.relinker.elf;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads values of an ELF file (a native library) at given offsets, in the buffer's byte order.
 */
public class ElfParser implements Closeable {
    private final FileInputStream inputStream;
    private final FileChannel channel;

    public ElfParser(File file) throws IOException {
        inputStream = new FileInputStream(file);
        channel = inputStream.getChannel();
    }

    /** The unsigned 4-byte word at the offset. */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        buffer.clear();
        buffer.limit(4);
        long position = offset;
        while (buffer.hasRemaining()) {
            int read = channel.read(buffer, position);
            if (read < 0) {
                throw new IOException("end of file at " + position);
            }
            position += read;
        }
        buffer.flip();
        return buffer.getInt() & 0xffffffffL;
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }
}
