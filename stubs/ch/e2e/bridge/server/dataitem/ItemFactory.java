// Stand-in for the integration server's runtime API: only what the add-ons use.
package ch.e2e.bridge.server.dataitem;

import ch.e2e.bridge.server.session.Session;

public final class ItemFactory {

    private ItemFactory() {
    }

    /** An item that holds content, such as a document that an add-on made. */
    public static Item createItem(Session session, byte[] content) {
        return new Item(content);
    }
}
