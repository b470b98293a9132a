// Stand-in for the integration server's runtime API: only what the add-ons use.
package ch.e2e.bridge.server;

import ch.e2e.bridge.server.dataitem.Item;
import ch.e2e.bridge.server.dataitem.RecordItem;

/**
 * Defaults for absent inputs. Each also puts the default into the record at that position, where
 * the add-on writes its value back after the call.
 */
public final class DefaultValues {

    private DefaultValues() {
    }

    public static int intDefault(int position, RecordItem record) {
        record.setItem(position, new Item(0));
        return 0;
    }

    public static boolean booleanDefault(int position, RecordItem record) {
        record.setItem(position, new Item(false));
        return false;
    }
}
