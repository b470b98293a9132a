/*
 * Converts the text in input item 0 into CSV bytes with SpreadsheetAdapter.toCSV, appends those
 * bytes to the output record as one new item, and then writes the text back into item 0. If item 0
 * is absent, the adapter receives null and nothing is written back.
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

public class Executer_1317032941 extends JavaAddOn{

  public Executer_1317032941(String clazz) {
    super(clazz);
  }

  @Override
  public boolean execute(RecordItem inputItem, RecordItem outputItem, Session session) throws Exception {
    String textInput = null;
    
    // getValueAsString is called only when item 0 exists; otherwise textInput stays null.
    textInput = inputItem.getItem(0) == null?null:inputItem.getItem(0).getValueAsString();

        byte[] bytes = SpreadsheetAdapter.toCSV(textInput);

    Item item = ItemFactory.createItem(session, bytes);
    outputItem.addItem(item);

    // A String is never an InputStream, so for this value the write-back depends on the null test
    // alone.
    if (textInput != null && !InputStream.class.isAssignableFrom(textInput.getClass())) {
      inputItem.getItem(0).setValue(textInput);
    }
    // If toCSV throws, execution never gets here, so no output item is added and nothing is
    // written back.
    return true;
  }

  @Override
  protected void initialize(String javaClass, Request request, ArrayList<String> errList) {
  }
}
