/*
 * Converts one sheet of a spreadsheet, named by a string, to CSV bytes. Slot 0 gives the file
 * value and slot 1 the sheet index, SpreadsheetAdapter.toCSV does the conversion, and the bytes
 * are appended to the output record. Both inputs are written back afterwards.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.DefaultValues;
import ch.e2e.bridge.server.JavaAddOn;
import ch.e2e.bridge.server.Request;
import ch.e2e.bridge.server.dataitem.Item;
import ch.e2e.bridge.server.dataitem.ItemFactory;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.SpreadsheetAdapter;
import ch.e2e.bridge.server.session.Session;

import java.io.InputStream;
import java.util.ArrayList;

public class Executer__37637611 extends JavaAddOn {
    public Executer__37637611(String name) {
        super(name);
    }

    @Override
    public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
        String file = inputItem.getItem(0L) == null ? null : inputItem.getItem(0L).getValueAsString();
        // A missing slot 1 falls back to DefaultValues.intDefault for position 1; a missing slot 0
        // leaves file null, which is still passed on to toCSV.
        int sheetIndex = inputItem.getItem(1L) == null ? DefaultValues.intDefault(1, inputItem) : inputItem.getItem(1L).intValue();
        byte[] bytes = SpreadsheetAdapter.toCSV(file, sheetIndex);
        Item item = ItemFactory.createItem(session, bytes);
        outputItem.addItem(item);
        // Only a non-null file value is written back to slot 0; the sheet index below only to a
        // present slot 1.
        if (file != null && !InputStream.class.isAssignableFrom(file.getClass())) {
            inputItem.getItem(0L).setValue(file);
        }
        if (inputItem.getItem(1L) != null) inputItem.getItem(1L).setValue(sheetIndex);
        return true;
    }


    @Override
    protected void initialize(String name, Request request, ArrayList<String> initializeErrors) {
    }

}
