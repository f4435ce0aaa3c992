/*
 * Holds five event store limits as immutable values behind the getters of BaseEventStoreConfig,
 * and adds value equality, hashing and a readable text form. The public constructor forwards to
 * the private one, the only place the fields are assigned. The nested builder carries boxed copies
 * of the same five values.
 */
package unnamed;

/**
 * Event store configuration model.
 */
public final class EventStoreConfig extends BaseEventStoreConfig {

    /**
     * Every field is final and set once in the private constructor, so an instance never changes
     * after it is built.
     */
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;

    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    /**
     * Forwards the five limits unchanged to the private constructor.
     */
    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge, int maxBlobByteSizePerRow, EventStoreConfigAccess access) {
        this(maxStorageSizeInBytes, loadBatchSize, criticalSectionEnterTimeoutMs, eventCleanUpAge,
                maxBlobByteSizePerRow);
    }

    @Override
    public final long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public final int getLoadBatchSize() {
        return loadBatchSize;
    }

    @Override
    public final int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    @Override
    public final long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    @Override
    public final int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any BaseEventStoreConfig, not only this class, and compares through the getters,
        // so another subclass holding the same five values counts as equal.
        if (!(o instanceof BaseEventStoreConfig)) {
            return false;
        }
        BaseEventStoreConfig baseEventStoreConfig = (BaseEventStoreConfig) o;
        return this.maxStorageSizeInBytes == baseEventStoreConfig.getMaxStorageSizeInBytes() &&
            this.loadBatchSize == baseEventStoreConfig.getLoadBatchSize() &&
            this.criticalSectionEnterTimeoutMs == baseEventStoreConfig.getCriticalSectionEnterTimeoutMs() &&
            this.eventCleanUpAge == baseEventStoreConfig.getEventCleanUpAge() &&
            this.maxBlobByteSizePerRow == baseEventStoreConfig.getMaxBlobByteSizePerRow();
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one field and multiplies by 1000003; long fields first fold their high
        // 32 bits onto the low 32. Example: a maxStorageSizeInBytes of 5 folds to 5, and 5 ^
        // 1000003 gives 1000006 as the starting value.
        int i = 1000003;
        long l = this.maxStorageSizeInBytes;
        int i2 = ((int) (l ^ (l >>> 32))) ^ 1000003;
        return (((((((i2 * i) ^ this.loadBatchSize) * i) ^ this.criticalSectionEnterTimeoutMs) * i) ^ ((int) ((this.eventCleanUpAge >>> 32) ^ this.eventCleanUpAge))) * i) ^ this.maxBlobByteSizePerRow;
    }

    @Override
    public final String toString() {
        // The builder already ends with the last field name; the helper receives it together with
        // the final int and the closing brace.
        return StringUtils.appendIntAndClose(new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(this.maxStorageSizeInBytes).append(", loadBatchSize=").append(this.loadBatchSize).append(", criticalSectionEnterTimeoutMs=").append(this.criticalSectionEnterTimeoutMs).append(", eventCleanUpAge=").append(this.eventCleanUpAge).append(", maxBlobByteSizePerRow="), this.maxBlobByteSizePerRow, "}");
    }

    private EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    /**
     * Builds instance of {@link EventStoreConfig}.
     */
    public static final class EventStoreConfigBuilder extends BaseEventStoreConfig.Builder {

        /**
         * Boxed types let each builder field hold null, which the primitive fields of the config
         * cannot.
         */
        public Long maxStorageSizeInBytes;
        public Integer loadBatchSize;
        public Integer criticalSectionEnterTimeoutMs;

        public Long eventCleanUpAge;
        public Integer maxBlobByteSizePerRow;

    }
}
