package ch.e2e.bridge.server.office;

import java.util.List;

/**
 * A spreadsheet: its sheets in order. With omitEmptyCells, each CSV line ends at its last non-empty field.
 */
public class Workbook {
    private int numberOfSheets;
    private List<Sheet> sheets;
    private boolean omitEmptyCells;

    public int getNumberOfSheets() {
        return numberOfSheets;
    }

    public void setNumberOfSheets(int numberOfSheets) {
        this.numberOfSheets = numberOfSheets;
    }

    public List<Sheet> getSheets() {
        return sheets;
    }

    public void setSheets(List<Sheet> sheets) {
        this.sheets = sheets;
    }

    public boolean getOmitEmptyCells() {
        return omitEmptyCells;
    }

    public void setOmitEmptyCells(boolean omitEmptyCells) {
        this.omitEmptyCells = omitEmptyCells;
    }
}
