/*
 * Converts the text in item 0 into CSV bytes, using an int format from item 1 and date and
 * date-time format strings from items 2 and 3, and adds the bytes as one output item. Each input
 * is then written back to its own position: the strings only when they are non-null, and the int
 * only when item 1 exists.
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

public class Executer_1834078923 extends JavaAddOn{

  public Executer_1834078923(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    String textInput = null;
    // This 0 never reaches the adapter, because the line that reads item 1 always assigns a value,
    // either from that item or from DefaultValues.intDefault.
    int formatInput = 0;
    String dateFormatInput = null;
    String dateTimeFormatInput = null;
    
    textInput = inputItem.getItem(0) == null?null:inputItem.getItem(0).getValueAsString();

    // When item 1 is absent, the value comes from DefaultValues.intDefault for position 1 of this
    // record; item 1 stays absent, so this default is not written back.
    formatInput = inputItem.getItem(1) == null?DefaultValues.intDefault(1, inputItem):inputItem.getItem(1).intValue();
    
    dateFormatInput = inputItem.getItem(2) == null?null:inputItem.getItem(2).getValueAsString();
    dateTimeFormatInput = inputItem.getItem(3) == null?null:inputItem.getItem(3).getValueAsString();

        // The int sits between the text and the two format strings, and the two strings go in item
        // order, so swapping the reads of items 2 and 3 would pass them in each other's slots
        // without any type error.
        byte[] bytes = SpreadsheetAdapter.toCSV(textInput, formatInput, dateFormatInput, dateTimeFormatInput);

    Item item = ItemFactory.createItem(session, bytes);
    outputItem.addItem(item);

    if (textInput != null && !InputStream.class.isAssignableFrom(textInput.getClass())) {
      inputItem.getItem(0).setValue(textInput);
    }
    // The int format is written back where item 1 is present.
    if (inputItem.getItem(1) != null) {
      inputItem.getItem(1).setValue(formatInput);
    }
    // dateFormatInput is null whenever item 2 is absent, so this guard also keeps setValue from
    // being called on a missing item.
    if (dateFormatInput != null && !InputStream.class.isAssignableFrom(dateFormatInput.getClass())) {
      inputItem.getItem(2).setValue(dateFormatInput);
    }
    if (dateTimeFormatInput != null && !InputStream.class.isAssignableFrom(dateTimeFormatInput.getClass())) {
      inputItem.getItem(3).setValue(dateTimeFormatInput);
    }
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
