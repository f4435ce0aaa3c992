// Stand-in for the component library's Session type, named in ComponentProvider's abstract methods.
package unnamed;

public interface Session {
}
