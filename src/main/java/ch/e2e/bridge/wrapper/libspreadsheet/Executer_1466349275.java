/*
 * Rebuilds a Sheet from record item 0 through session.createObject, converts it to CSV bytes with
 * SpreadsheetAdapter.toCSV, and appends the bytes as one output item. The same Sheet object is
 * then handed to session.fillWrapper, which sees the object as it stands after toCSV has returned.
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

import java.util.ArrayList;

public class Executer_1466349275 extends JavaAddOn{

  public Executer_1466349275(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    Sheet sheetInput = null;
    
    // The cast assumes that item 0 is a RecordItem; an absent item 0 sends null to toCSV and skips
    // fillWrapper below.
    sheetInput = inputItem.getItem(0) == null?null:(Sheet) session.createObject((RecordItem) inputItem.getItem(0), ch_e2e_bridge_server_office_Sheet.class);

        byte[] bytes = SpreadsheetAdapter.toCSV(sheetInput);

    Item item = ItemFactory.createItem(session, bytes);
    outputItem.addItem(item);

    // This runs only after the conversion and the output item have succeeded, because an exception
    // from toCSV ends execute first.
    if (sheetInput != null) {
      session.fillWrapper(sheetInput, ch_e2e_bridge_server_office_Sheet.class);
    }
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
