// Stand-in for the event store library's base configuration: the five values, and a builder base.
package unnamed;

public abstract class BaseEventStoreConfig {
    public abstract long getMaxStorageSizeInBytes();

    public abstract int getLoadBatchSize();

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getMaxBlobByteSizePerRow();

    public static class Builder {
    }
}
