// Stand-in for the component library's RequestHandler type, named in ComponentProvider's abstract methods.
package unnamed;

public interface RequestHandler {
}
