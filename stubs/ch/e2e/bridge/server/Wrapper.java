// Stand-in for the integration server's runtime API: only what the add-ons use.
package ch.e2e.bridge.server;

import ch.e2e.bridge.server.dataitem.Item;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.session.Session;

/**
 * Maps one object to a record, item by position: fill writes the object into the record,
 * fillAttributes writes the record into an object that createObject made.
 */
public abstract class Wrapper {
    private final RecordItem recordItem;

    public Wrapper(Session session) {
        this(new RecordItem(session), session);
    }

    public Wrapper(RecordItem recordItem, Session session) {
        this.recordItem = recordItem;
    }

    public RecordItem getRecordItem() {
        return recordItem;
    }

    public abstract Object createObject();

    public abstract String getFullQualifiedModelName();

    public void fill(Object object) {
    }

    public void fillAttributes(Object abstractData) {
    }

    protected int intValue(int position) {
        Item item = recordItem.getItem(position);
        return item == null ? 0 : item.intValue();
    }

    protected boolean booleanValue(int position) {
        Item item = recordItem.getItem(position);
        return item != null && item.booleanValue();
    }

    /** Sets the value of the item at position, which is created when absent. */
    protected void setValue(int position, Object value) {
        if (recordItem.getItem(position) == null) {
            recordItem.setItem(position, new Item(null));
        }
        recordItem.getItem(position).setValue(value);
    }
}
