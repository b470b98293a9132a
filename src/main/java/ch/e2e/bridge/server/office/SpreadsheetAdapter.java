/*
 * Converts spreadsheet bytes, read by Apache POI, into the Workbook, Sheet, Row and Cell model,
 * and renders one sheet of that model as UTF-8 CSV bytes. createWorkbook walks POI's existing
 * sheets, rows and cells in order, formats each cell as display text and tracks the largest row
 * and column extents. toCSV lays those cells into a grid of that size, so gaps become empty
 * fields. Every toCSV overload fills in defaults (first sheet, null separator or delimiter) and
 * ends in the private Sheet version. The Workbook routes pass the workbook's omitEmptyCells flag
 * along; the Sheet routes pass false.
 */
package ch.e2e.bridge.server.office;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads .xls and .xlsx spreadsheets into the Workbook model, and turns a spreadsheet file, a
 * Workbook or a Sheet into CSV. Without a field separator the CSV uses ",", without a line
 * delimiter "\r\n"; a String first argument is the name of a spreadsheet file.
 */
public class SpreadsheetAdapter {

    /**
     * The class offers only static methods, so no instance is needed.
     */
    private SpreadsheetAdapter() {
    }

    public static Workbook createWorkbook(byte[] content) throws IOException {
        // Formula cells yield their computed results.
        return createWorkbook(content, false);
    }

    /**
     * The spreadsheet's sheets, rows and cells, each cell's value as the sheet shows it; a formula
     * cell's value is its formula when formula is true, its result when it is false.
     */
    public static Workbook createWorkbook(byte[] content, boolean formula) throws IOException {
        // WorkbookFactory picks the .xls or .xlsx reader from the content itself and throws on
        // bytes that are no spreadsheet. Try-with-resources closes the POI workbook; the model
        // built below keeps only strings and numbers taken from it.
        try (org.apache.poi.ss.usermodel.Workbook spreadsheet = WorkbookFactory.create(new ByteArrayInputStream(content))) {
            DataFormatter formatter = new DataFormatter();
            // A null evaluator makes the formatter show formula text. Otherwise one evaluator
            // serves every cell of every sheet.
            FormulaEvaluator evaluator = formula ? null : spreadsheet.getCreationHelper().createFormulaEvaluator();
            List<Sheet> sheets = new ArrayList<>();
            // POI iterates only rows and cells that physically exist, in ascending order, so a
            // missing row or cell leaves no entry here. A cell created blank does appear, with an
            // empty value.
            for (org.apache.poi.ss.usermodel.Sheet spreadsheetSheet : spreadsheet) {
                Sheet sheet = new Sheet();
                sheet.setSheetName(spreadsheetSheet.getSheetName());
                List<Row> rows = new ArrayList<>();
                for (org.apache.poi.ss.usermodel.Row spreadsheetRow : spreadsheetSheet) {
                    Row row = new Row();
                    row.setRowNum(spreadsheetRow.getRowNum());
                    List<Cell> cells = new ArrayList<>();
                    for (org.apache.poi.ss.usermodel.Cell spreadsheetCell : spreadsheetRow) {
                        Cell cell = new Cell();
                        cell.setRowIndex(spreadsheetCell.getRowIndex());
                        cell.setColumnIndex(spreadsheetCell.getColumnIndex());
                        // Without an evaluator, DataFormatter gives a formula cell's formula.
                        cell.setValue(formatter.formatCellValue(spreadsheetCell, evaluator));
                        // The code comes from the stored cell type, so a formula cell reports
                        // FORMULA even when its value is the evaluated result.
                        cell.setCellType(spreadsheetCell.getCellType().getCode());
                        cells.add(cell);
                        // This is a running maximum over all rows. Cells in columns 0 and 1 of one
                        // row and 0 to 2 of another give 3.
                        sheet.setNumberOfColumns(Math.max(sheet.getNumberOfColumns(), cell.getColumnIndex() + 1));
                    }
                    row.setCells(cells);
                    row.setNumberOfCells(cells.size());
                    rows.add(row);
                    // The value is overwritten per row, so it ends as the last row's number plus
                    // one, which relies on ascending order. Rows 0, 1, 2 and 4 give 5, not 4. A
                    // sheet without rows keeps 0 rows and 0 columns.
                    sheet.setNumberOfRows(row.getRowNum() + 1);
                }
                sheet.setRows(rows);
                sheets.add(sheet);
            }
            Workbook workbook = new Workbook();
            workbook.setSheets(sheets);
            workbook.setNumberOfSheets(sheets.size());
            return workbook;
        }
    }

    public static Workbook createWorkbook(String file) throws IOException {
        return createWorkbook(file, false);
    }

    public static Workbook createWorkbook(String file, boolean formula) throws IOException {
        // The whole file is read into memory before parsing; a missing file raises an IOException.
        return createWorkbook(Files.readAllBytes(Path.of(file)), formula);
    }

    public static byte[] toCSV(Workbook workbook) {
        // Uses the first sheet; a workbook with no sheets fails the index check below.
        return toCSV(workbook, 0);
    }

    public static byte[] toCSV(Workbook workbook, int sheetIndex) {
        // A null separator and a null delimiter select the defaults in the private toCSV.
        return toCSV(workbook, sheetIndex, null, null);
    }

    public static byte[] toCSV(Workbook workbook, String sheetName) {
        return toCSV(workbook, sheetName, null);
    }

    public static byte[] toCSV(Workbook workbook, int sheetIndex, String fieldSeparator) {
        return toCSV(workbook, sheetIndex, fieldSeparator, null);
    }

    public static byte[] toCSV(Workbook workbook, String sheetName, String fieldSeparator) {
        // The scan is linear and the first match wins when names repeat. A null name matches
        // nothing and ends in the exception.
        for (Sheet sheet : workbook.getSheets()) {
            if (sheet.getSheetName().equals(sheetName)) {
                // This route takes no line delimiter, so lines end with \r\n.
                return toCSV(sheet, fieldSeparator, null, workbook.getOmitEmptyCells());
            }
        }
        throw new IllegalArgumentException("The workbook has no sheet named " + sheetName);
    }

    public static byte[] toCSV(Workbook workbook, int sheetIndex, String fieldSeparator, String lineDelimiter) {
        // The explicit check turns a bad index into an IllegalArgumentException that names the
        // index.
        if (sheetIndex < 0 || sheetIndex >= workbook.getSheets().size()) {
            throw new IllegalArgumentException("The workbook has no sheet at index " + sheetIndex);
        }
        return toCSV(workbook.getSheets().get(sheetIndex), fieldSeparator, lineDelimiter, workbook.getOmitEmptyCells());
    }

    public static byte[] toCSV(String file) throws IOException {
        // Each file variant parses the file again with formula false, so formula cells give
        // results and omitEmptyCells stays false.
        return toCSV(createWorkbook(file));
    }

    public static byte[] toCSV(String file, int sheetIndex) throws IOException {
        return toCSV(createWorkbook(file), sheetIndex);
    }

    public static byte[] toCSV(String file, String sheetName) throws IOException {
        return toCSV(createWorkbook(file), sheetName);
    }

    public static byte[] toCSV(String file, int sheetIndex, String fieldSeparator) throws IOException {
        return toCSV(createWorkbook(file), sheetIndex, fieldSeparator);
    }

    public static byte[] toCSV(String file, String sheetName, String fieldSeparator) throws IOException {
        return toCSV(createWorkbook(file), sheetName, fieldSeparator);
    }

    public static byte[] toCSV(String file, int sheetIndex, String fieldSeparator, String lineDelimiter) throws IOException {
        return toCSV(createWorkbook(file), sheetIndex, fieldSeparator, lineDelimiter);
    }

    public static byte[] toCSV(Sheet sheet) {
        return toCSV(sheet, null, null);
    }

    public static byte[] toCSV(Sheet sheet, String lineDelimiter) {
        return toCSV(sheet, null, lineDelimiter);
    }

    public static byte[] toCSV(Sheet sheet, String fieldSeparator, String lineDelimiter) {
        // A Sheet carries no omitEmptyCells flag, so the Sheet routes keep trailing empty fields.
        return toCSV(sheet, fieldSeparator, lineDelimiter, false);
    }

    /**
     * numberOfRows lines of numberOfColumns fields, each row and cell in its place and the places
     * that the sheet lacks empty; with omitEmptyCells a line ends at its last non-empty field.
     */
    private static byte[] toCSV(Sheet sheet, String fieldSeparator, String lineDelimiter, boolean omitEmptyCells) {
        String separator = fieldSeparator == null ? "," : fieldSeparator;
        String delimiter = lineDelimiter == null ? "\r\n" : lineDelimiter;
        // The grid is sized from the sheet's counts. Every rowNum must be below numberOfRows and
        // every columnIndex below numberOfColumns, as createWorkbook ensures. Unfilled slots stay
        // null and print as empty fields.
        String[][] fields = new String[sheet.getNumberOfRows()][sheet.getNumberOfColumns()];
        for (Row row : sheet.getRows()) {
            for (Cell cell : row.getCells()) {
                // Cells are placed by the row's number, not by list position, so a skipped row 3
                // still gets its own empty line.
                fields[row.getRowNum()][cell.getColumnIndex()] = cell.getValue();
            }
        }
        StringBuilder csv = new StringBuilder();
        for (String[] line : fields) {
            int end = line.length;
            // Trailing null or empty fields are trimmed: Name, Amount, null ends at 2. A row with
            // nothing keeps end 0 and prints only the delimiter.
            while (omitEmptyCells && end > 0 && (line[end - 1] == null || line[end - 1].isEmpty())) {
                end--;
            }
            for (int column = 0; column < end; column++) {
                // The separator goes before every field but the first. Without trimming, a line
                // has numberOfColumns minus one separators, e.g. Name,Amount, for three columns.
                csv.append(column == 0 ? "" : separator).append(quote(line[column], separator));
            }
            // Every line, the last included, ends with the delimiter.
            csv.append(delimiter);
        }
        return csv.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String value, String separator) {
        if (value == null) {
            return "";
        }
        // A value is quoted when it holds the separator, a double quote, CR or LF, and inner
        // quotes are doubled: say "hi" becomes "say ""hi""". With ; as separator, a, b stays bare.
        // An empty separator is contained in every string, so then every non-null value is quoted.
        if (value.contains(separator) || value.contains("\"") || value.contains("\r") || value.contains("\n")) {
            return '"' + value.replace("\"", "\"\"") + '"';
        }
        return value;
    }
}
