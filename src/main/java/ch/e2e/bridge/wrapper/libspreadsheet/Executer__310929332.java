/*
 * Converts one sheet of a workbook to CSV bytes with a chosen field separator and line delimiter.
 * Input slots are read in order: 0 is the workbook, 1 the sheet index, 2 the field separator and 3
 * the line delimiter. The bytes from SpreadsheetAdapter.toCSV become one new item on the output
 * record, and the inputs are then written back to their slots.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.DefaultValues;
import ch.e2e.bridge.server.JavaAddOn;
import ch.e2e.bridge.server.Request;
import ch.e2e.bridge.server.dataitem.Item;
import ch.e2e.bridge.server.dataitem.ItemFactory;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.SpreadsheetAdapter;
import ch.e2e.bridge.server.office.Workbook;
import ch.e2e.bridge.server.session.Session;

import java.io.InputStream;
import java.util.ArrayList;

public class Executer__310929332 extends JavaAddOn {
    public Executer__310929332(String name) {
        super(name);
    }

    @Override
    public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
        Workbook workbook = inputItem.getItem(0L) == null ? null : (Workbook) session.createObject((RecordItem) inputItem.getItem(0L), ch_e2e_bridge_server_office_Workbook.class);
        // When slot 1 is absent, the index comes from DefaultValues.intDefault for position 1 of
        // the input record rather than from the caller.
        int sheetIndex = inputItem.getItem(1L) == null ? DefaultValues.intDefault(1, inputItem) : inputItem.getItem(1L).intValue();
        String fieldSeparator = inputItem.getItem(2L) == null ? null : inputItem.getItem(2L).getValueAsString();
        String lineDelimiter = inputItem.getItem(3L) == null ? null : inputItem.getItem(3L).getValueAsString();
        byte[] bytes = SpreadsheetAdapter.toCSV(workbook, sheetIndex, fieldSeparator, lineDelimiter);
        Item item = ItemFactory.createItem(session, bytes);
        outputItem.addItem(item);
        // fillWrapper runs after toCSV, on the same workbook object used for the conversion; a
        // null workbook skips it.
        if (workbook != null) session.fillWrapper(workbook, ch_e2e_bridge_server_office_Workbook.class);
        // The index is written back where slot 1 is present.
        if (inputItem.getItem(1L) != null) inputItem.getItem(1L).setValue(sheetIndex);
        if (fieldSeparator != null && !InputStream.class.isAssignableFrom(fieldSeparator.getClass())) {
            inputItem.getItem(2L).setValue(fieldSeparator);
        }
        if (lineDelimiter != null && !InputStream.class.isAssignableFrom(lineDelimiter.getClass())) {
            inputItem.getItem(3L).setValue(lineDelimiter);
        }
        return true;
    }


    @Override
    protected void initialize(String name, Request request, ArrayList<String> initializeErrors) {
    }

}
