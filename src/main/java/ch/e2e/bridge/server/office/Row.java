package ch.e2e.bridge.server.office;

import java.util.List;

/**
 * One row that a sheet holds, rowNum its index: the cells that it holds.
 */
public class Row {
    private int rowNum;
    private int numberOfCells;
    private List<Cell> cells;

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getNumberOfCells() {
        return numberOfCells;
    }

    public void setNumberOfCells(int numberOfCells) {
        this.numberOfCells = numberOfCells;
    }

    public List<Cell> getCells() {
        return cells;
    }

    public void setCells(List<Cell> cells) {
        this.cells = cells;
    }
}
