/*
 * Converts a Sheet, rebuilt from item 0 through session.createObject, into CSV bytes using date
 * and date-time format strings from items 1 and 2, and appends the bytes as one output item. After
 * the call, the sheet goes back through session.fillWrapper and each non-null format string is
 * written to its own item.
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

public class Executer__1738246255 extends JavaAddOn{

  public Executer__1738246255(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    Sheet sheetInput = null;
    String dateFormatInput = null;
    String dateTimeFormatInput = null;
    
    // The cast assumes that item 0 is a RecordItem; an absent item 0 leaves sheetInput null, which
    // toCSV receives and which skips fillWrapper.
    sheetInput = inputItem.getItem(0) == null?null:(Sheet) session.createObject((RecordItem) inputItem.getItem(0), ch_e2e_bridge_server_office_Sheet.class);

    dateFormatInput = inputItem.getItem(1) == null?null:inputItem.getItem(1).getValueAsString();

    dateTimeFormatInput = inputItem.getItem(2) == null?null:inputItem.getItem(2).getValueAsString();

        // Both format arguments are Strings, so the order item 1 then item 2 must be kept, because
        // the compiler cannot catch a swap.
        byte[] bytes = SpreadsheetAdapter.toCSV(sheetInput, dateFormatInput, dateTimeFormatInput);

    Item item = ItemFactory.createItem(session, bytes);
    outputItem.addItem(item);

    // Item 0 is never given a value through setValue; the sheet instead returns through
    // fillWrapper, which runs only after toCSV has succeeded.
    if (sheetInput != null) {
      session.fillWrapper(sheetInput, ch_e2e_bridge_server_office_Sheet.class);
    }
    if (dateFormatInput != null && !InputStream.class.isAssignableFrom(dateFormatInput.getClass())) {
      inputItem.getItem(1).setValue(dateFormatInput);
    }
    if (dateTimeFormatInput != null && !InputStream.class.isAssignableFrom(dateTimeFormatInput.getClass())) {
      inputItem.getItem(2).setValue(dateTimeFormatInput);
    }
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
