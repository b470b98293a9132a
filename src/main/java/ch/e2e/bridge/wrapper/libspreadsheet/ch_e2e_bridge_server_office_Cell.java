/*
 * Maps a Cell to and from a record with four slots: 0 row index, 1 column index, 2 value text and
 * 3 cell type. fill copies a Cell into the record, and fillAttributes copies the record into a
 * Cell that createObject supplies. getFullQualifiedModelName returns the model URN for the record.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.CyclicDependencyException;
import ch.e2e.bridge.server.Wrapper;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.Cell;
import ch.e2e.bridge.server.session.Session;

public class ch_e2e_bridge_server_office_Cell extends Wrapper {
    private Class originalClass = Cell.class;
    /**
     * Set while fill runs on this instance; a second fill entered before the first returns throws
     * CyclicDependencyException.
     */
    private boolean fill=false;

    public ch_e2e_bridge_server_office_Cell(Session session) {
        super(session);
    }

    public ch_e2e_bridge_server_office_Cell(RecordItem recordItem, Session session) {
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

                Cell cell = (Cell) object;
                setRowIndex(cell.getRowIndex());
                setColumnIndex(cell.getColumnIndex());
                setValue(cell.getValue());
                setCellType(cell.getCellType());
            } finally {
                fill=false;
            }
        }
    }

    public Object createObject() {
        return new Cell();
    }

    public void fillAttributes(Object abstractData) {
        super.fillAttributes(abstractData);

        Cell cell = (Cell) abstractData;
        cell.setRowIndex(getRowIndex());
        cell.setColumnIndex(getColumnIndex());
        cell.setValue(getValue());
        cell.setCellType(getCellType());
    }

    @Override
    public String getFullQualifiedModelName() {
        return "urn:ch.e2e.bridge.server.office.SpreadsheetAdapter.ch.e2e.bridge.server.office.Cell";
    }

    private int getRowIndex() {
        return intValue(0);
    }

    private void setRowIndex(int rowIndex) {
        setValue(0,rowIndex);
    }

    private int getColumnIndex() {
        return intValue(1);
    }

    private void setColumnIndex(int columnIndex) {
        setValue(1,columnIndex);
    }

    private String getValue() {
        // A missing string slot 2 gives null rather than an exception.
        return getRecordItem().getStringItem(2) == null ? null : getRecordItem().getStringItem(2).getValueAsString();
    }

    private void setValue(String value) {
        setValue(2, value);
    }

    private int getCellType() {
        return intValue(3);
    }

    private void setCellType(int cellType) {
        setValue(3,cellType);
    }

}
