/*
 * Converts the text in item 0 into CSV bytes using a date format string from item 1, adds the
 * bytes as one output item, and writes both strings back into their items. Either item may be
 * absent; its value then reaches SpreadsheetAdapter.toCSV as null and its write-back is skipped.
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

public class Executer_414568520 extends JavaAddOn{

  public Executer_414568520(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    String textInput = null;
    String dateFormatInput = null;
    
    textInput = inputItem.getItem(0) == null?null:inputItem.getItem(0).getValueAsString();

    dateFormatInput = inputItem.getItem(1) == null?null:inputItem.getItem(1).getValueAsString();

        // Both arguments are Strings, which selects the toCSV(String, String) overload rather than
        // the (Workbook, String) one that takes a sheet name, so the declared type of textInput
        // decides which conversion runs.
        byte[] bytes = SpreadsheetAdapter.toCSV(textInput, dateFormatInput);

    Item item = ItemFactory.createItem(session, bytes);
    outputItem.addItem(item);

    // The write-backs run only after the output item has been added; if toCSV throws, neither
    // input is touched.
    if (textInput != null && !InputStream.class.isAssignableFrom(textInput.getClass())) {
      inputItem.getItem(0).setValue(textInput);
    }
    // dateFormatInput is null exactly when item 1 is absent, so this guard keeps setValue off a
    // missing item.
    if (dateFormatInput != null && !InputStream.class.isAssignableFrom(dateFormatInput.getClass())) {
      inputItem.getItem(1).setValue(dateFormatInput);
    }
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
