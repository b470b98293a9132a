package ch.e2e.bridge.server.office;

import java.util.List;

/**
 * One sheet: the rows that it holds; numberOfRows and numberOfColumns span the last row and column that hold anything.
 */
public class Sheet {
    private String sheetName;
    private int numberOfRows;
    private int numberOfColumns;
    private List<Row> rows;

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public int getNumberOfRows() {
        return numberOfRows;
    }

    public void setNumberOfRows(int numberOfRows) {
        this.numberOfRows = numberOfRows;
    }

    public int getNumberOfColumns() {
        return numberOfColumns;
    }

    public void setNumberOfColumns(int numberOfColumns) {
        this.numberOfColumns = numberOfColumns;
    }

    public List<Row> getRows() {
        return rows;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }
}
