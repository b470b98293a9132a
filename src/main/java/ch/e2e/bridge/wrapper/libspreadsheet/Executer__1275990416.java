/*
 * Converts the text in item 0 into CSV bytes, using an int from item 1 and a date-time format
 * string from item 2, adds the bytes as one output item, and writes the inputs back.
 * dateFormatInput holds an int here, so the call binds to toCSV(String, int, String) rather than
 * to the three-String overload.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.DefaultValues;
import ch.e2e.bridge.server.JavaAddOn;
import ch.e2e.bridge.server.Request;
import ch.e2e.bridge.server.dataitem.Item;
import ch.e2e.bridge.server.dataitem.ItemFactory;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.SpreadsheetAdapter;
import ch.e2e.bridge.server.session.Session;

import java.io.InputStream;
import java.util.ArrayList;

public class Executer__1275990416 extends JavaAddOn{

  public Executer__1275990416(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    String textInput = null;
    // The 0 initializer never reaches the adapter, because the read of item 1 always assigns it.
    int dateFormatInput = 0;
    String dateTimeFormatInput = null;
    
    textInput = inputItem.getItem(0) == null?null:inputItem.getItem(0).getValueAsString();

    // When item 1 is absent, the value comes from DefaultValues.intDefault for position 1, and it
    // is then not written back, because item 1 stays absent.
    dateFormatInput = inputItem.getItem(1) == null?DefaultValues.intDefault(1, inputItem):inputItem.getItem(1).intValue();
    
    dateTimeFormatInput = inputItem.getItem(2) == null?null:inputItem.getItem(2).getValueAsString();

        // Changing dateFormatInput to a String would silently switch this call to the three-String
        // overload, since toCSV has a form of that shape.
        byte[] bytes = SpreadsheetAdapter.toCSV(textInput, dateFormatInput, dateTimeFormatInput);

    Item item = ItemFactory.createItem(session, bytes);
    outputItem.addItem(item);

    if (textInput != null && !InputStream.class.isAssignableFrom(textInput.getClass())) {
      inputItem.getItem(0).setValue(textInput);
    }
    // The int is written back where item 1 is present, while the string inputs are written back
    // only when non-null.
    if (inputItem.getItem(1) != null) {
      inputItem.getItem(1).setValue(dateFormatInput);
    }
    // dateTimeFormatInput is null exactly when item 2 is absent, so setValue is only reached on an
    // existing item.
    if (dateTimeFormatInput != null && !InputStream.class.isAssignableFrom(dateTimeFormatInput.getClass())) {
      inputItem.getItem(2).setValue(dateTimeFormatInput);
    }
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
