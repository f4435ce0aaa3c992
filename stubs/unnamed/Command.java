// Stand-in for the component library's Command type, named in ComponentProvider's abstract methods.
package unnamed;

public interface Command {
}
