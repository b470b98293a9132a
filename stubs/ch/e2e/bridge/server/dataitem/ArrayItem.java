// Stand-in for the integration server's runtime API: only what the add-ons use.
package ch.e2e.bridge.server.dataitem;

import ch.e2e.bridge.server.session.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * An array of records, each the record of one object's wrapper.
 */
public class ArrayItem extends RecordItem {

    public ArrayItem(Session session) {
        super(session);
    }

    /** The objects that the session makes from the elements with wrapperClass, in order. */
    public List fillArrayClass(Class collectionClass, Class wrapperClass) {
        List<Object> objects = new ArrayList<>();
        for (Item element : items) {
            objects.add(session.createObject((RecordItem) element, wrapperClass));
        }
        return objects;
    }

    /** The elements become the records of the objects' wrappers, filled with the objects. */
    public void setValues(List objects, Class wrapperClass) {
        items.clear();
        if (objects != null) {
            for (Object object : objects) {
                items.add(session.fillWrapper(object, wrapperClass).getRecordItem());
            }
        }
    }

    @Override
    public String toString() {
        return join("[", "]");
    }
}
