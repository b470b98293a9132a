/*
 * Exports as CSV one sheet of a workbook, chosen by int index. The Workbook is rebuilt from item 0
 * through session.createObject, the index comes from item 1 or from DefaultValues.intDefault, and
 * the bytes from SpreadsheetAdapter.toCSV are appended as one output item. The workbook then goes
 * back through session.fillWrapper.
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

import java.util.ArrayList;

public class Executer__1124038762 extends JavaAddOn{

  public Executer__1124038762(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    Workbook workbookInput = null;
    // The 0 initializer is always replaced, either by item 1's value or by the default for
    // position 1.
    int sheetIndexInput = 0;
    
    workbookInput = inputItem.getItem(0) == null?null:(Workbook) session.createObject((RecordItem) inputItem.getItem(0), ch_e2e_bridge_server_office_Workbook.class);

    sheetIndexInput = inputItem.getItem(1) == null?DefaultValues.intDefault(1, inputItem):inputItem.getItem(1).intValue();
    
        // The int second argument selects the index form of toCSV, as opposed to the form that
        // takes a sheet name as a String.
        byte[] bytes = SpreadsheetAdapter.toCSV(workbookInput, sheetIndexInput);

    Item item = ItemFactory.createItem(session, bytes);
    outputItem.addItem(item);

    // Skipped when item 0 is absent, because workbookInput is then null; the index write-back that
    // follows does not depend on this branch.
    if (workbookInput != null) {
      session.fillWrapper(workbookInput, ch_e2e_bridge_server_office_Workbook.class);
    }
    // The index is written back where item 1 is present.
    if (inputItem.getItem(1) != null) {
      inputItem.getItem(1).setValue(sheetIndexInput);
    }
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
