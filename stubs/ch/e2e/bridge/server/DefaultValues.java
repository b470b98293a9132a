// Stand-in for the integration server's runtime API: only what the add-ons use.
package ch.e2e.bridge.server;

import ch.e2e.bridge.server.dataitem.RecordItem;

/** Defaults for absent inputs of the record's add-on; the record itself is left as it is. */
public final class DefaultValues {

    private DefaultValues() {
    }

    public static int intDefault(int position, RecordItem record) {
        return 0;
    }

    public static boolean booleanDefault(int position, RecordItem record) {
        return false;
    }
}
