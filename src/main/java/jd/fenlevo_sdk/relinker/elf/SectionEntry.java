/*
 * Reads one value from an ELF section header table entry into the inherited info field, decoding
 * it in the byte order that the parsed header reports.
 */
package jd.fenlevo_sdk.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionEntry extends MediaFileUtils.ElfEntryBase {
    public SectionEntry(final ElfParser elfParser, final MediaFileUtils.ElfHeader elfHeader, final int index) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(8);
        ByteOrder order;
        // The order has to match the header's flag, or every multi-byte value read through this
        // buffer comes out byte-swapped.
        if (elfHeader.bigEndian) {
            order = ByteOrder.BIG_ENDIAN;
        }
        else {
            order = ByteOrder.LITTLE_ENDIAN;
        }
        buffer.order(order);
        // value stored 44 bytes into this entry of the section header table
        this.info = elfParser.readWord(buffer, elfHeader.sectionHeaderOffset + index * elfHeader.sectionHeaderEntrySize + 44L);
    }
}
