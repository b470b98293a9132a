/*
 * Converts a whole Workbook, rebuilt from item 0 through session.createObject, into CSV bytes with
 * the one-argument SpreadsheetAdapter.toCSV, appends them as one output item, and hands the
 * workbook back through session.fillWrapper. An absent item 0 passes null to the adapter and skips
 * fillWrapper.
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

import java.util.ArrayList;

public class Executer__1750941108 extends JavaAddOn{

  public Executer__1750941108(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    Workbook workbookInput = null;
    
    workbookInput = inputItem.getItem(0) == null?null:(Workbook) session.createObject((RecordItem) inputItem.getItem(0), ch_e2e_bridge_server_office_Workbook.class);

        // Neither a sheet name nor a sheet index is passed, so the workbook argument alone selects
        // this overload.
        byte[] bytes = SpreadsheetAdapter.toCSV(workbookInput);

    Item item = ItemFactory.createItem(session, bytes);
    outputItem.addItem(item);

    // fillWrapper is reached only after the output item has been added, so an exception from toCSV
    // leaves both steps undone.
    if (workbookInput != null) {
      session.fillWrapper(workbookInput, ch_e2e_bridge_server_office_Workbook.class);
    }
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
