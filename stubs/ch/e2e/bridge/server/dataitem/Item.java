// Stand-in for the integration server's runtime API: only what the add-ons use.
package ch.e2e.bridge.server.dataitem;

import java.nio.charset.StandardCharsets;

/**
 * One value that the server passes to or from an add-on: text, a number, a flag or bytes. Text is
 * read as an int or a boolean when asked for one.
 */
public class Item {
    private Object value;

    public Item(Object value) {
        this.value = value;
    }

    public String getValueAsString() {
        return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : value == null ? null : value.toString();
    }

    public int intValue() {
        return value instanceof Number ? ((Number) value).intValue() : value == null ? 0 : Integer.parseInt(getValueAsString().trim());
    }

    public boolean booleanValue() {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getValueAsString());
    }

    public byte[] byteValues() {
        return value instanceof byte[] || value == null ? (byte[]) value : getValueAsString().getBytes(StandardCharsets.UTF_8);
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return getValueAsString();
    }
}
