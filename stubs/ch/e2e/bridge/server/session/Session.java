// Stand-in for the integration server's runtime API: only what the add-ons use.
package ch.e2e.bridge.server.session;

import ch.e2e.bridge.server.Wrapper;
import ch.e2e.bridge.server.dataitem.RecordItem;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Makes objects from records through their wrappers and remembers the wrapper of each object, so
 * that filling the object back reaches the record it came from.
 */
public class Session {
    private final Map<Object, Wrapper> wrappers = new IdentityHashMap<>();

    /** The object that the wrapper on record makes and fills from it. */
    public Object createObject(RecordItem record, Class wrapperClass) {
        Wrapper wrapper = newWrapper(wrapperClass, record);
        Object object = wrapper.createObject();
        wrappers.put(object, wrapper);
        wrapper.fillAttributes(object);
        return object;
    }

    /** The object's wrapper, a new one on a new record for an object made elsewhere, filled with it. */
    public Wrapper fillWrapper(Object object, Class wrapperClass) {
        Wrapper wrapper = wrappers.computeIfAbsent(object, o -> newWrapper(wrapperClass, new RecordItem(this)));
        wrapper.fill(object);
        return wrapper;
    }

    private Wrapper newWrapper(Class wrapperClass, RecordItem record) {
        try {
            return (Wrapper) wrapperClass.getConstructor(RecordItem.class, Session.class).newInstance(record, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create wrapper " + wrapperClass.getName(), e);
        }
    }
}
