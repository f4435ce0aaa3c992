/*
 * Checks two library helpers: TruncatedHash, which keeps the first n bits of a digest in ceil(n /
 * 8) bytes, pushed to the right end, and the equality, hash and text of EventStoreConfig.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class LibraryFilesTest {

    @Test
    public void truncatedHashKeepsTheLeadingBitsRightAligned() {
        // SHA-256("abc") begins ba 78 16.
        assertArrayEquals(new byte[]{0x0B, (byte) 0xA7}, new TruncatedHash(12).hash("abc"));
        assertArrayEquals(new byte[]{(byte) 0xBA, 0x78}, new TruncatedHash(16).hash("abc"));
        // Above 64 bits: SHA-256("abc") begins ba 78 16 bf 8f 01 cf ea 41.
        assertArrayEquals(new byte[]{0x0B, (byte) 0xA7, (byte) 0x81, 0x6B, (byte) 0xF8, (byte) 0xF0, 0x1C, (byte) 0xFE, (byte) 0xA4},
                new TruncatedHash(68).hash("abc"));
        // Above the digest's 256 bits the whole digest is kept.
        assertArrayEquals(new TruncatedHash(256).hash("abc"), new TruncatedHash(260).hash("abc"));
    }

    @Test
    public void eventStoreConfigEqualityHashAndText() {
        EventStoreConfig config = new EventStoreConfig(10, 20, 30, 40, 50, null);
        BaseEventStoreConfig same = new BaseEventStoreConfig() {
            public long getMaxStorageSizeInBytes() { return 10; }
            public int getLoadBatchSize() { return 20; }
            public int getCriticalSectionEnterTimeoutMs() { return 30; }
            public long getEventCleanUpAge() { return 40; }
            public int getMaxBlobByteSizePerRow() { return 50; }
        };
        // equals accepts another BaseEventStoreConfig with the same five values, not only an
        // EventStoreConfig; the sixth constructor argument, null here, appears in neither equals
        // nor the text.
        assertEquals(config, same);
        assertNotEquals(config, new EventStoreConfig(10, 20, 30, 40, 51, null));
        assertEquals(1708781921, config.hashCode());
        assertEquals("EventStoreConfig{maxStorageSizeInBytes=10, loadBatchSize=20, criticalSectionEnterTimeoutMs=30,"
                + " eventCleanUpAge=40, maxBlobByteSizePerRow=50}", config.toString());
    }
}
