/*
 * Maps a Workbook to and from a record: slot 0 holds the sheet count, slot 1 an array of sheets
 * handled with the Sheet wrapper class, and slot 2 the omit-empty-cells flag. fill copies a
 * Workbook into the record under a re-entry guard, and fillAttributes copies the record into a
 * Workbook made by createObject. The sheet list is cached between reads.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.CyclicDependencyException;
import ch.e2e.bridge.server.Wrapper;
import ch.e2e.bridge.server.dataitem.ArrayItem;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.Workbook;
import ch.e2e.bridge.server.session.Session;

import java.util.List;

public class ch_e2e_bridge_server_office_Workbook extends Wrapper {
    private Class originalClass = Workbook.class;
    private boolean fill=false;
    /**
     * Cached sheet list; setSheets replaces it, and getSheets fills it on first use from slot 1.
     */
    private List sheets;

    public ch_e2e_bridge_server_office_Workbook(Session session) {
        super(session);
    }

    public ch_e2e_bridge_server_office_Workbook(RecordItem recordItem, Session session) {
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

                Workbook workbook = (Workbook) object;
                setNumberOfSheets(workbook.getNumberOfSheets());
                setSheets(workbook.getSheets());
                // The flag is set after the sheets, so it is not written if setting the sheets
                // throws; the finally block still clears the guard.
                setOmitEmptyCells(workbook.getOmitEmptyCells());
            } finally {
                fill=false;
            }
        }
    }

    public Object createObject() {
        return new Workbook();
    }

    public void fillAttributes(Object abstractData) {
        super.fillAttributes(abstractData);

        Workbook workbook = (Workbook) abstractData;
        workbook.setNumberOfSheets(getNumberOfSheets());
        workbook.setSheets(getSheets());
        workbook.setOmitEmptyCells(getOmitEmptyCells());
    }

    @Override
    public String getFullQualifiedModelName() {
        return "urn:ch.e2e.bridge.server.office.SpreadsheetAdapter.ch.e2e.bridge.server.office.Workbook";
    }

    private int getNumberOfSheets() {
        return intValue(0);
    }

    private void setNumberOfSheets(int numberOfSheets) {
        setValue(0,numberOfSheets);
    }

    private List getSheets() {
        if (sheets == null) {
            ArrayItem arrayItem = getRecordItem().getArrayItem(1);
            // fillArrayClass builds the list from slot 1 with the Sheet wrapper class; with no
            // slot 1 the result stays null and nothing is cached.
            sheets=arrayItem ==null?null:(List) arrayItem.fillArrayClass(List.class, ch_e2e_bridge_server_office_Sheet.class);
        }
        return sheets;
    }

    private void setSheets(List sheets) {
        this.sheets = sheets;
        ArrayItem arrayItem = getRecordItem().getArrayItemCreateIfNotExists(1);
        arrayItem.setValues(sheets, ch_e2e_bridge_server_office_Sheet.class);
    }

    private boolean getOmitEmptyCells() {
        return booleanValue(2);
    }

    private void setOmitEmptyCells(boolean omitEmptyCells) {
        setValue(2,omitEmptyCells);
    }

}
