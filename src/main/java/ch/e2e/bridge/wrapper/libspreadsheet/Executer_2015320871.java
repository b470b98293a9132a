/*
 * Builds a Workbook from the text in item 0 together with a boolean formula flag from item 1,
 * using SpreadsheetAdapter.createWorkbook. A non-null result is registered through
 * session.fillWrapper and its record item is added to the output. The text is then written back,
 * and so is the flag if item 1 exists.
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

import java.io.InputStream;
import java.util.ArrayList;

public class Executer_2015320871 extends JavaAddOn{

  public Executer_2015320871(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    String workbookTextInput = null;
    // The false initializer never reaches the adapter, because the read of item 1 always assigns
    // the flag.
    boolean formulaInput = false;
    
    workbookTextInput = inputItem.getItem(0) == null?null:inputItem.getItem(0).getValueAsString();

    // When item 1 is absent, the flag comes from DefaultValues.booleanDefault for position 1; item
    // 1 stays absent, so this default is not written back.
    formulaInput = inputItem.getItem(1) == null?DefaultValues.booleanDefault(1, inputItem):inputItem.getItem(1).booleanValue();
    
        Workbook ret = SpreadsheetAdapter.createWorkbook(workbookTextInput, formulaInput);

    // If the result is null, the output gains no item, but the write-back still runs and true is
    // still returned.
    if (ret != null) {
      Wrapper wr = session.fillWrapper(ret, ch_e2e_bridge_server_office_Workbook.class);
      Item item = wr.getRecordItem();
      outputItem.addItem(item);
    }

    if (workbookTextInput != null && !InputStream.class.isAssignableFrom(workbookTextInput.getClass())) {
      inputItem.getItem(0).setValue(workbookTextInput);
    }
    // The flag is written back where item 1 is present.
    if (inputItem.getItem(1) != null) {
      inputItem.getItem(1).setValue(formulaInput);
    }
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
