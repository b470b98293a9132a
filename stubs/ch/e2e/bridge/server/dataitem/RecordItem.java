// Stand-in for the integration server's runtime API: only what the add-ons use.
package ch.e2e.bridge.server.dataitem;

import ch.e2e.bridge.server.session.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * A record: items by position, where a position may be absent (null). It belongs to the session
 * that made it, which also makes the objects of its arrays.
 */
public class RecordItem extends Item {
    protected final Session session;
    protected final List<Item> items = new ArrayList<>();

    public RecordItem(Session session) {
        super(null);
        this.session = session;
    }

    /** The item at position, or null when it is absent. */
    public Item getItem(long position) {
        return position < items.size() ? items.get((int) position) : null;
    }

    public void addItem(Item item) {
        items.add(item);
    }

    /** Puts item at position; the positions before it that the record lacks stay absent. */
    public void setItem(long position, Item item) {
        while (items.size() <= position) {
            items.add(null);
        }
        items.set((int) position, item);
    }

    public Item getStringItem(long position) {
        return getItem(position);
    }

    public ArrayItem getArrayItem(long position) {
        return (ArrayItem) getItem(position);
    }

    public ArrayItem getArrayItemCreateIfNotExists(long position) {
        if (getItem(position) == null) {
            setItem(position, new ArrayItem(session));
        }
        return getArrayItem(position);
    }

    @Override
    public String toString() {
        return join("{", "}");
    }

    protected String join(String open, String close) {
        StringJoiner joiner = new StringJoiner(", ", open, close);
        items.forEach(item -> joiner.add(String.valueOf(item)));
        return joiner.toString();
    }
}
