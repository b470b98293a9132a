/*
 * Builds a Workbook from the bytes in item 0 plus a boolean formula flag from item 1, using
 * SpreadsheetAdapter.createWorkbook. A returned workbook goes through session.fillWrapper, and its
 * record item is appended to the output. Both inputs are then written back into their items.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.DefaultValues;
import ch.e2e.bridge.server.JavaAddOn;
import ch.e2e.bridge.server.Request;
import ch.e2e.bridge.server.Wrapper;
import ch.e2e.bridge.server.dataitem.Item;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.SpreadsheetAdapter;
import ch.e2e.bridge.server.office.Workbook;
import ch.e2e.bridge.server.session.Session;

import java.util.ArrayList;

public class Executer_956513307 extends JavaAddOn{

  public Executer_956513307(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    byte[] workbookBytesInput = null;
    boolean formulaInput = false;
    
    // A missing item 0 leaves the byte array null, and that null is what createWorkbook receives.
    workbookBytesInput = inputItem.getItem(0) == null?null:(byte []) inputItem.getItem(0).byteValues();

    // When item 1 is absent, the flag falls back to DefaultValues.booleanDefault for position 1,
    // and the false initializer above is always overwritten.
    formulaInput = inputItem.getItem(1) == null?DefaultValues.booleanDefault(1, inputItem):inputItem.getItem(1).booleanValue();
    
        Workbook ret = SpreadsheetAdapter.createWorkbook(workbookBytesInput, formulaInput);

    // A null workbook adds no output item, but the write-back still follows and execute still
    // returns true.
    if (ret != null) {
      Wrapper wr = session.fillWrapper(ret, ch_e2e_bridge_server_office_Workbook.class);
      Item item = wr.getRecordItem();
      outputItem.addItem(item);
    }

    // The bytes are written back with no null test; the flag where item 1 is present.
    inputItem.getItem(0).setValue(workbookBytesInput);
    if (inputItem.getItem(1) != null) {
      inputItem.getItem(1).setValue(formulaInput);
    }
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
