// Example host: does the integration server's part for a run from the command line.
package ch.e2e.bridge.server;

import ch.e2e.bridge.server.dataitem.Item;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.session.Session;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one or more add-on calls, separated by a lone "--", in one session, and prints each output
 * item. A call is an add-on's class name (its package may be left off for the spreadsheet
 * add-ons) and its input items in order: "@path" is that file's bytes; "%N" is item N of the
 * previous call's output, and "%N/I/J" goes on into that record's item I, then J; anything else
 * is a plain value.
 */
public class ExampleHost {
    private static final String PACKAGE = "ch.e2e.bridge.wrapper.libspreadsheet.";

    public static void main(String[] args) {
        Session session = new Session();
        RecordItem previous = null;
        try {
            List<String> call = new ArrayList<>();
            for (String argument : args) {
                if (argument.equals("--")) {
                    previous = call(call, previous, session);
                    call.clear();
                } else {
                    call.add(argument);
                }
            }
            call(call, previous, session);
        } catch (Exception e) {
            System.err.println(e.getMessage() == null ? e.toString() : e.getMessage());
            System.exit(1);
        }
    }

    private static RecordItem call(List<String> call, RecordItem previous, Session session) throws Exception {
        String name = call.get(0).contains(".") ? call.get(0) : PACKAGE + call.get(0);
        RecordItem input = new RecordItem(session);
        for (String argument : call.subList(1, call.size())) {
            input.addItem(item(argument, previous));
        }
        JavaAddOn addOn = (JavaAddOn) Class.forName(name).getConstructor(String.class).newInstance(name);
        ArrayList<String> errors = new ArrayList<>();
        addOn.initialize(name, new Request(), errors);
        if (!errors.isEmpty()) {
            throw new IllegalStateException(name + ": " + errors);
        }
        RecordItem output = new RecordItem(session);
        addOn.execute(input, output, session);
        for (int i = 0; output.getItem(i) != null; i++) {
            System.out.println(output.getItem(i));
        }
        return output;
    }

    private static Item item(String argument, RecordItem previous) throws Exception {
        if (argument.startsWith("@")) {
            return new Item(Files.readAllBytes(Path.of(argument.substring(1))));
        }
        if (!argument.startsWith("%")) {
            return new Item(argument);
        }
        Item item = previous;
        for (String position : argument.substring(1).split("/")) {
            item = item instanceof RecordItem ? ((RecordItem) item).getItem(Long.parseLong(position)) : null;
        }
        if (item == null) {
            throw new IllegalArgumentException("No item " + argument);
        }
        return item;
    }
}
