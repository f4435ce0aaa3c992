// Stand-in for the component library's Connection type, named in ComponentProvider's abstract methods.
package unnamed;

public interface Connection {
}
