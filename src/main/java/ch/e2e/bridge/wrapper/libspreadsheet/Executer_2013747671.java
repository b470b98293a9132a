/*
 * Builds a Workbook from the raw bytes in item 0 with SpreadsheetAdapter.createWorkbook. When a
 * workbook comes back, it is registered through session.fillWrapper and the wrapper's record item
 * is added to the output. The byte array is then stored back into item 0.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.JavaAddOn;
import ch.e2e.bridge.server.Request;
import ch.e2e.bridge.server.Wrapper;
import ch.e2e.bridge.server.dataitem.Item;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.SpreadsheetAdapter;
import ch.e2e.bridge.server.office.Workbook;
import ch.e2e.bridge.server.session.Session;

import java.util.ArrayList;

public class Executer_2013747671 extends JavaAddOn{

  public Executer_2013747671(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    byte[] workbookBytesInput = null;
    
    // The value from byteValues() is cast to byte[]; a missing item 0 leaves the array null, and
    // createWorkbook receives that null.
    workbookBytesInput = inputItem.getItem(0) == null?null:(byte []) inputItem.getItem(0).byteValues();

        Workbook ret = SpreadsheetAdapter.createWorkbook(workbookBytesInput);

    // If createWorkbook returns null, this call adds no item to the output, yet execute still goes
    // on and returns true.
    if (ret != null) {
      // The wrapper returned by fillWrapper supplies the record item, so the output holds the
      // session's form of the workbook rather than the Workbook object itself.
      Wrapper wr = session.fillWrapper(ret, ch_e2e_bridge_server_office_Workbook.class);
      Item item = wr.getRecordItem();
      outputItem.addItem(item);
    }

    inputItem.getItem(0).setValue(workbookBytesInput);
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
