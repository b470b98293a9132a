// Stand-in for the integration server's runtime API: only what the add-ons use.
package ch.e2e.bridge.server;

import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.session.Session;

import java.util.ArrayList;

/**
 * An operation that the server creates by class name, initializes once and then executes with an
 * input record, an output record and a session.
 */
public abstract class JavaAddOn {

    public JavaAddOn(String name) {
    }

    public abstract boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception;

    /** Adds a message to errList for each reason the add-on cannot run. */
    protected abstract void initialize(String javaClass, Request request, ArrayList<String> errList);
}
