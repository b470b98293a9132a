/*
 * Builds a Workbook from the text in item 0 with the one-argument
 * SpreadsheetAdapter.createWorkbook. A non-null result is registered through session.fillWrapper
 * and the wrapper's record item is appended to the output; the text is then written back into item
 * 0.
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

import java.io.InputStream;
import java.util.ArrayList;

public class Executer__1529165493 extends JavaAddOn{

  public Executer__1529165493(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    String textInput = null;
    
    // An absent item 0 gives a null textInput, and that null is what createWorkbook receives.
    textInput = inputItem.getItem(0) == null?null:inputItem.getItem(0).getValueAsString();

        Workbook ret = SpreadsheetAdapter.createWorkbook(textInput);

    // If the result is null, no item is added to the output, but the text is still written back
    // and true is returned.
    if (ret != null) {
      Wrapper wr = session.fillWrapper(ret, ch_e2e_bridge_server_office_Workbook.class);
      Item item = wr.getRecordItem();
      outputItem.addItem(item);
    }

    // The write-back depends only on the null test, since a String never passes the InputStream
    // check.
    if (textInput != null && !InputStream.class.isAssignableFrom(textInput.getClass())) {
      inputItem.getItem(0).setValue(textInput);
    }
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
