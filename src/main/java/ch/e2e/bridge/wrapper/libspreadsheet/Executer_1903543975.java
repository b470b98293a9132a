/*
 * Produces CSV bytes for one named sheet of a workbook. The Workbook is rebuilt from item 0
 * through session.createObject, the sheet name is read from item 1, and the result of
 * SpreadsheetAdapter.toCSV is appended as one output item. Afterwards the workbook goes back
 * through session.fillWrapper, and a non-null name is written back into item 1.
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

public class Executer_1903543975 extends JavaAddOn{

  public Executer_1903543975(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    Workbook workbookInput = null;
    String sheetNameInput = null;
    
    workbookInput = inputItem.getItem(0) == null?null:(Workbook) session.createObject((RecordItem) inputItem.getItem(0), ch_e2e_bridge_server_office_Workbook.class);

    sheetNameInput = inputItem.getItem(1) == null?null:inputItem.getItem(1).getValueAsString();

        // The String second argument selects the sheet-name form of toCSV. Either argument is null
        // here when its item is absent.
        byte[] bytes = SpreadsheetAdapter.toCSV(workbookInput, sheetNameInput);

    Item item = ItemFactory.createItem(session, bytes);
    outputItem.addItem(item);

    // If the conversion throws, neither fillWrapper nor the write-back is reached, and no output
    // item is added.
    if (workbookInput != null) {
      session.fillWrapper(workbookInput, ch_e2e_bridge_server_office_Workbook.class);
    }
    // The name is null exactly when item 1 is absent, so setValue is called only on an item that
    // exists.
    if (sheetNameInput != null && !InputStream.class.isAssignableFrom(sheetNameInput.getClass())) {
      inputItem.getItem(1).setValue(sheetNameInput);
    }
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
