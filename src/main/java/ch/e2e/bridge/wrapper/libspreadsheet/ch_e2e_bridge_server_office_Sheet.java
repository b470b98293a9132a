/*
 * Maps a Sheet to and from a record: slot 0 holds the sheet name, slot 1 the row count, slot 2 the
 * column count and slot 3 an array of rows handled with the Row wrapper class. fill copies a Sheet
 * into the record, calling super.fill first, and fillAttributes does the reverse on an object from
 * createObject. The row list is cached, so reading it twice returns the same list.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.CyclicDependencyException;
import ch.e2e.bridge.server.Wrapper;
import ch.e2e.bridge.server.dataitem.ArrayItem;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.Sheet;
import ch.e2e.bridge.server.session.Session;

import java.util.List;

public class ch_e2e_bridge_server_office_Sheet extends Wrapper {
    private Class originalClass = Sheet.class;
    /**
     * Re-entry guard: a fill that reaches this same wrapper again before finishing throws
     * CyclicDependencyException instead of recursing.
     */
    private boolean fill=false;
    private List rows;

    public ch_e2e_bridge_server_office_Sheet(Session session) {
        super(session);
    }

    public ch_e2e_bridge_server_office_Sheet(RecordItem recordItem, Session session) {
        super(recordItem, session);
    }

    public void fill(Object object) {
        if (object != null) {

            if (fill) {
                throw new CyclicDependencyException(originalClass);
            }
            fill=true;
            try {
                super.fill(object);

                Sheet sheet = (Sheet) object;
                setSheetName(sheet.getSheetName());
                setNumberOfRows(sheet.getNumberOfRows());
                setNumberOfColumns(sheet.getNumberOfColumns());
                // Rows are set after the three scalar slots; an exception here still resets the
                // guard in the finally block.
                setRows(sheet.getRows());
            } finally {
                fill=false;
            }
        }
    }

    public Object createObject() {
        return new Sheet();
    }

    public void fillAttributes(Object abstractData) {
        super.fillAttributes(abstractData);

        Sheet sheet = (Sheet) abstractData;
        sheet.setSheetName(getSheetName());
        sheet.setNumberOfRows(getNumberOfRows());
        sheet.setNumberOfColumns(getNumberOfColumns());
        sheet.setRows(getRows());
    }

    @Override
    public String getFullQualifiedModelName() {
        return "urn:ch.e2e.bridge.server.office.SpreadsheetAdapter.ch.e2e.bridge.server.office.Sheet";
    }

    private String getSheetName() {
        // A missing string slot 0 yields a null name.
        return getRecordItem().getStringItem(0) == null ? null : getRecordItem().getStringItem(0).getValueAsString();
    }

    private void setSheetName(String sheetName) {
        setValue(0, sheetName);
    }

    private int getNumberOfRows() {
        return intValue(1);
    }

    private void setNumberOfRows(int numberOfRows) {
        setValue(1,numberOfRows);
    }

    private int getNumberOfColumns() {
        return intValue(2);
    }

    private void setNumberOfColumns(int numberOfColumns) {
        setValue(2,numberOfColumns);
    }

    private List getRows() {
        if (rows == null) {
            ArrayItem arrayItem = getRecordItem().getArrayItem(3);
            // The first read builds the list from slot 3 with the Row wrapper class and caches it;
            // an absent slot leaves the cache null, so later calls retry.
            rows=arrayItem ==null?null:(List) arrayItem.fillArrayClass(List.class, ch_e2e_bridge_server_office_Row.class);
        }
        return rows;
    }

    private void setRows(List rows) {
        this.rows = rows;
        ArrayItem arrayItem = getRecordItem().getArrayItemCreateIfNotExists(3);
        arrayItem.setValues(rows, ch_e2e_bridge_server_office_Row.class);
    }

}
