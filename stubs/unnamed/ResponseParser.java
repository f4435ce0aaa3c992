// Stand-in for the component library's ResponseParser type, named in ComponentProvider's abstract methods.
package unnamed;

public interface ResponseParser {
}
