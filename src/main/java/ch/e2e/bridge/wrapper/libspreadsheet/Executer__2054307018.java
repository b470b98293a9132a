/*
 * Converts one sheet to CSV bytes. Slot 0 of the input record holds a sheet record and slot 1
 * holds a line delimiter. SpreadsheetAdapter.toCSV produces the bytes, which are appended to the
 * output record as one new item. Afterwards the sheet is handed to session.fillWrapper and the
 * delimiter is written back to slot 1.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.JavaAddOn;
import ch.e2e.bridge.server.Request;
import ch.e2e.bridge.server.dataitem.Item;
import ch.e2e.bridge.server.dataitem.ItemFactory;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.Sheet;
import ch.e2e.bridge.server.office.SpreadsheetAdapter;
import ch.e2e.bridge.server.session.Session;

import java.io.InputStream;
import java.util.ArrayList;

public class Executer__2054307018 extends JavaAddOn {
    public Executer__2054307018(String name) {
        super(name);
    }

    @Override
    public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
        // An absent slot 0 yields a null sheet, which is still passed to toCSV; the cast to
        // RecordItem expects slot 0, when present, to be a record.
        Sheet sheet = inputItem.getItem(0L) == null ? null : (Sheet) session.createObject((RecordItem) inputItem.getItem(0L), ch_e2e_bridge_server_office_Sheet.class);
        String lineDelimiter = inputItem.getItem(1L) == null ? null : inputItem.getItem(1L).getValueAsString();
        byte[] bytes = SpreadsheetAdapter.toCSV(sheet, lineDelimiter);
        Item item = ItemFactory.createItem(session, bytes);
        outputItem.addItem(item);
        if (sheet != null) session.fillWrapper(sheet, ch_e2e_bridge_server_office_Sheet.class);
        if (lineDelimiter != null && !InputStream.class.isAssignableFrom(lineDelimiter.getClass())) {
            inputItem.getItem(1L).setValue(lineDelimiter);
        }
        return true;
    }


    @Override
    protected void initialize(String name, Request request, ArrayList<String> initializeErrors) {
    }

}
