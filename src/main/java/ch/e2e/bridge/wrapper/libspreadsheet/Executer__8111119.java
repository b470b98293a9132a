/*
 * Converts the sheet of a workbook chosen by index to CSV bytes with a given field separator. Slot
 * 0 holds the workbook record, slot 1 the index and slot 2 the separator. The bytes from
 * SpreadsheetAdapter.toCSV are appended as one item to the output record. After that, the workbook
 * goes to session.fillWrapper and the index and separator go back to their input slots.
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

public class Executer__8111119 extends JavaAddOn {
    public Executer__8111119(String name) {
        super(name);
    }

    @Override
    public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
        Workbook workbook = inputItem.getItem(0L) == null ? null : (Workbook) session.createObject((RecordItem) inputItem.getItem(0L), ch_e2e_bridge_server_office_Workbook.class);
        // An absent slot 1 takes its index from DefaultValues.intDefault for position 1, and that
        // defaulted value is not written back because the slot does not exist.
        int sheetIndex = inputItem.getItem(1L) == null ? DefaultValues.intDefault(1, inputItem) : inputItem.getItem(1L).intValue();
        String fieldSeparator = inputItem.getItem(2L) == null ? null : inputItem.getItem(2L).getValueAsString();
        byte[] bytes = SpreadsheetAdapter.toCSV(workbook, sheetIndex, fieldSeparator);
        Item item = ItemFactory.createItem(session, bytes);
        outputItem.addItem(item);
        if (workbook != null) session.fillWrapper(workbook, ch_e2e_bridge_server_office_Workbook.class);
        // The sheet index goes back to slot 1 where the slot is present.
        if (inputItem.getItem(1L) != null) inputItem.getItem(1L).setValue(sheetIndex);
        if (fieldSeparator != null && !InputStream.class.isAssignableFrom(fieldSeparator.getClass())) {
            inputItem.getItem(2L).setValue(fieldSeparator);
        }
        return true;
    }


    @Override
    protected void initialize(String name, Request request, ArrayList<String> initializeErrors) {
    }

}
