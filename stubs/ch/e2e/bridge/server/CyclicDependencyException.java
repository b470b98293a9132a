// Stand-in for the integration server's runtime API: only what the add-ons use.
package ch.e2e.bridge.server;

/**
 * Thrown by a wrapper whose fill comes back to itself before it ends.
 */
public class CyclicDependencyException extends RuntimeException {

    public CyclicDependencyException(Class originalClass) {
        super("Cyclic dependency while filling " + originalClass.getName());
    }
}
