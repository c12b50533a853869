package jd.fenlevo_sdk.relinker.elf;

/**
 * The ELF structures the library relinker reads: a header's byte order and section header table
 * place, and one value read from an entry of a table.
 */
public class MediaFileUtils {

    /** One value of an ELF table entry. */
    public abstract static class ElfEntryBase {
        public long info;
    }

    /** What of the ELF header the section entries need. */
    public static class ElfHeader {
        public boolean bigEndian;
        public long sectionHeaderOffset;
        public int sectionHeaderEntrySize;
    }
}
