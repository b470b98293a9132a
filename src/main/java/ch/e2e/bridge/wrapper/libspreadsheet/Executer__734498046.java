/*
 * Converts the sheet of a workbook chosen by name to CSV bytes with a given field separator. Slot
 * 0 holds the workbook record, slot 1 the sheet name and slot 2 the separator. The result of
 * SpreadsheetAdapter.toCSV is appended to the output record. Then the workbook is passed to
 * fillWrapper, and a non-null name and separator are written back to slots 1 and 2.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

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

public class Executer__734498046 extends JavaAddOn {
    public Executer__734498046(String name) {
        super(name);
    }

    @Override
    public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
        Workbook workbook = inputItem.getItem(0L) == null ? null : (Workbook) session.createObject((RecordItem) inputItem.getItem(0L), ch_e2e_bridge_server_office_Workbook.class);
        String sheetName = inputItem.getItem(1L) == null ? null : inputItem.getItem(1L).getValueAsString();
        String fieldSeparator = inputItem.getItem(2L) == null ? null : inputItem.getItem(2L).getValueAsString();
        // A null sheet name or separator, from an absent slot, is passed to toCSV unchanged;
        // nothing here substitutes a default.
        byte[] bytes = SpreadsheetAdapter.toCSV(workbook, sheetName, fieldSeparator);
        Item item = ItemFactory.createItem(session, bytes);
        outputItem.addItem(item);
        if (workbook != null) session.fillWrapper(workbook, ch_e2e_bridge_server_office_Workbook.class);
        if (sheetName != null && !InputStream.class.isAssignableFrom(sheetName.getClass())) {
            inputItem.getItem(1L).setValue(sheetName);
        }
        if (fieldSeparator != null && !InputStream.class.isAssignableFrom(fieldSeparator.getClass())) {
            inputItem.getItem(2L).setValue(fieldSeparator);
        }
        return true;
    }


    @Override
    protected void initialize(String name, Request request, ArrayList<String> initializeErrors) {
    }

}
