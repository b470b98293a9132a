/*
 * Maps a Row to and from a record: slot 0 holds the row number, slot 1 the cell count and slot 2
 * an array of cells handled with the Cell wrapper class. fill writes a Row into the record, and
 * fillAttributes reads the record into a Row. The cell list is cached in a field, so repeated
 * reads do not rebuild it.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.CyclicDependencyException;
import ch.e2e.bridge.server.Wrapper;
import ch.e2e.bridge.server.dataitem.ArrayItem;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.Row;
import ch.e2e.bridge.server.session.Session;

import java.util.List;

public class ch_e2e_bridge_server_office_Row extends Wrapper {
    private Class originalClass = Row.class;
    private boolean fill=false;
    /**
     * Cache for the cell list, set by setCells or by the first getCells; once set, getCells
     * returns it even if slot 2 changes later.
     */
    private List cells;

    public ch_e2e_bridge_server_office_Row(Session session) {
        super(session);
    }

    public ch_e2e_bridge_server_office_Row(RecordItem recordItem, Session session) {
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

                Row row = (Row) object;
                setRowNum(row.getRowNum());
                setNumberOfCells(row.getNumberOfCells());
                setCells(row.getCells());
            } finally {
                fill=false;
            }
        }
    }

    public Object createObject() {
        return new Row();
    }

    public void fillAttributes(Object abstractData) {
        super.fillAttributes(abstractData);

        Row row = (Row) abstractData;
        row.setRowNum(getRowNum());
        row.setNumberOfCells(getNumberOfCells());
        row.setCells(getCells());
    }

    @Override
    public String getFullQualifiedModelName() {
        return "urn:ch.e2e.bridge.server.office.SpreadsheetAdapter.ch.e2e.bridge.server.office.Row";
    }

    private int getRowNum() {
        return intValue(0);
    }

    private void setRowNum(int rowNum) {
        setValue(0,rowNum);
    }

    private int getNumberOfCells() {
        return intValue(1);
    }

    private void setNumberOfCells(int numberOfCells) {
        setValue(1,numberOfCells);
    }

    private List getCells() {
        if (cells == null) {
            ArrayItem arrayItem = getRecordItem().getArrayItem(2);
            // fillArrayClass builds a List using the Cell wrapper class; an absent slot 2 leaves
            // the cache null, so the next call tries again.
            cells=arrayItem ==null?null:(List) arrayItem.fillArrayClass(List.class, ch_e2e_bridge_server_office_Cell.class);
        }
        return cells;
    }

    private void setCells(List cells) {
        this.cells = cells;
        // The array slot is created when missing, so writing a row adds slot 2 to the record if it
        // was not there yet.
        ArrayItem arrayItem = getRecordItem().getArrayItemCreateIfNotExists(2);
        arrayItem.setValues(cells, ch_e2e_bridge_server_office_Cell.class);
    }

}
