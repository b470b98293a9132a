// Stand-in for the integration server's runtime API: only what the add-ons use.
package ch.e2e.bridge.server;

/**
 * The request that the server hands to an add-on's initialize; the add-ons read nothing from it.
 */
public class Request {
}
