/*
 * Converts the text in item 0 into CSV bytes with date and date-time format strings from items 1
 * and 2, appends the bytes as one output item, and writes each non-null string back to its own
 * position. An absent item reaches SpreadsheetAdapter.toCSV as null and is left untouched
 * afterwards.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.JavaAddOn;
import ch.e2e.bridge.server.Request;
import ch.e2e.bridge.server.dataitem.Item;
import ch.e2e.bridge.server.dataitem.ItemFactory;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.SpreadsheetAdapter;
import ch.e2e.bridge.server.session.Session;

import java.io.InputStream;
import java.util.ArrayList;

public class Executer_471528611 extends JavaAddOn{

  public Executer_471528611(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    String textInput = null;
    String dateFormatInput = null;
    String dateTimeFormatInput = null;
    
    textInput = inputItem.getItem(0) == null?null:inputItem.getItem(0).getValueAsString();

    dateFormatInput = inputItem.getItem(1) == null?null:inputItem.getItem(1).getValueAsString();

    dateTimeFormatInput = inputItem.getItem(2) == null?null:inputItem.getItem(2).getValueAsString();

        // Three String arguments select toCSV(String, String, String); Executer__1275990416 passes
        // an int in the middle and so binds to a different overload. The date format must stay
        // before the date-time format, because the compiler cannot catch a swap between two
        // Strings.
        byte[] bytes = SpreadsheetAdapter.toCSV(textInput, dateFormatInput, dateTimeFormatInput);

    Item item = ItemFactory.createItem(session, bytes);
    outputItem.addItem(item);

    // Each guard pairs with the null-on-absent read above, so setValue is only ever called on
    // items that existed on entry.
    if (textInput != null && !InputStream.class.isAssignableFrom(textInput.getClass())) {
      inputItem.getItem(0).setValue(textInput);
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
