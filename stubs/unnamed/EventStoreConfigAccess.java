// Stand-in for the event store library's access token, passed to the EventStoreConfig constructor.
package unnamed;

public final class EventStoreConfigAccess {
}
