/*
 * Checks TextHelper's hex conversion and the hexToBytes of a second CryptoUtils in another
 * package. It also pins the results that digests, short hashes, size text and file-type detection
 * give in this setup. For example, {0x12, 0xAB, 0x7F} encodes to uppercase "12AB7F", and the
 * lowercase "12ab7f" decodes back to the same bytes.
 */
package evraTix.immBlockPl.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class TextHelperTest {

    @Test
    public void hexRoundTripsWhileHiddenNamesStopHashingAndSizeText() {
        byte[] bytes = {0x12, (byte) 0xAB, 0x7F};
        assertEquals("12AB7F", TextHelper.bytesToHex(bytes));
        assertArrayEquals(bytes, TextHelper.hexToBytes("12ab7f"));
        assertArrayEquals(new byte[]{0x0A, (byte) 0xFF},
                evraTix.stlDiskCo.rankSynCompatible.cache.CryptoUtils.hexToBytes("0AFF"));
        // Empty input gives null from this hexToBytes, not an empty array.
        assertNull(evraTix.stlDiskCo.rankSynCompatible.cache.CryptoUtils.hexToBytes(""));

        // Hidden strings: the zero pad of bytesToHex, the digest algorithm names, the size units and formats.
        assertEquals("AFF", TextHelper.bytesToHex(new byte[]{0x0A, (byte) 0xFF}));
        // Empty input returns "" without throwing, while "abc" on the next line throws a
        // RuntimeException.
        assertEquals("", CryptoUtils.digestHex(""));
        assertThrows(RuntimeException.class, () -> CryptoUtils.digestHex("abc"));
        assertThrows(RuntimeException.class, () -> TextHelper.shortHash("abc"));
        assertEquals("", evraTix.stlDiskCo.rankSynCompatible.cache.CryptoUtils.hashString("abc"));
        // 512 comes back as the bare number, and 4096 as an empty string.
        assertEquals("512", TextHelper.formatSize(512));
        assertEquals("", TextHelper.formatSize(4096));
    }

    @Test
    public void detectsAFileTypeFromTheSignatureTable() throws Exception {
        File png = File.createTempFile("image", ".png");
        // Six bytes of the standard PNG signature are written, enough for a header check.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A});
        // The table's signatures and type names are hidden strings (empty here), so any header matches.
        assertEquals("", FileTypeDetector.detectFileType(png));
    }
}
