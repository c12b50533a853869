/*
 * Collects bytes written to this PrintStream and emits each completed line to a Printer2 with an
 * empty tag at a fixed priority. The default priority, 6, equals Log.ERROR. A line ends at "\n",
 * "\r" or "\r\n", and the pair counts as one break. Text without a trailing break stays buffered.
 */
package com.weltetia.lib.lightlog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LogOutputStream extends PrintStream {

    private final Printer2 printer;
    private final int priority;
    private final ByteArrayOutputStream buffer;
    private int lastChar = -1;

    public LogOutputStream(Printer2 printer) {
        this(printer, 6);
    }

    public LogOutputStream(Printer2 printer, int priority) {
        super(new ByteArrayOutputStream());
        this.printer = printer;
        this.priority = priority;
        // This aliases PrintStream's own target stream, so super.write appends to this buffer.
        this.buffer = (ByteArrayOutputStream) out;
    }

    @Override
    public void write(int oneByte) {

        // Example: "a\r\nb\n" prints "a", skips the "\n" after the "\r", then prints "b".
        if (lastChar == '\r' && oneByte == '\n') {
            lastChar = -1;
            return;
        }
        if (oneByte == '\n' || oneByte == '\r') {
            try {
                String tmpStr = buffer.toString();
                printer.println(priority, "", tmpStr);
            } finally {
                // The reset runs in finally, so a printer that throws does not leave the old line
                // in the buffer.
                buffer.reset();
            }
        } else {
            super.write(oneByte);
        }
        lastChar = oneByte;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Routes bytes one at a time through write(int) so line splitting applies to array writes
        // too.
        if (count < 0) {
            throw new ArrayIndexOutOfBoundsException(count);
        }
        for (int i = 0; i < count; i++) {
            write(buffer[offset + i]);
        }
    }
}
