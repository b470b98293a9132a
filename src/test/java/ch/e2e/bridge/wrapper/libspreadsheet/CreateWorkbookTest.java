/*
 * Checks the Workbook model that reading AddOns.spreadsheet() through the add-ons yields. It
 * covers sheet names and extents, cell values, formula results versus formula text, the places of
 * a missing row and a blank cell, and failure on content that is no spreadsheet.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.office.Cell;
import ch.e2e.bridge.server.office.Row;
import ch.e2e.bridge.server.office.Sheet;
import ch.e2e.bridge.server.office.Workbook;
import ch.e2e.bridge.server.session.Session;
import org.apache.poi.ss.usermodel.CellType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static ch.e2e.bridge.wrapper.libspreadsheet.AddOns.run;
import static ch.e2e.bridge.wrapper.libspreadsheet.AddOns.spreadsheet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CreateWorkbookTest {
    private final Session session = new Session();

    /**
     * Item 0 of the output is a record that the session turns into a Workbook through its wrapper
     * class.
     */
    private Workbook workbook(RecordItem output) {
        return (Workbook) session.createObject((RecordItem) output.getItem(0), ch_e2e_bridge_server_office_Workbook.class);
    }

    /**
     * Index 3 in the list is row number 4, Total, since the sheet has no row 3. Its cell 1 holds
     * SUM(B2:C3).
     */
    private static String formulaCell(Workbook workbook) {
        List<Row> rows = workbook.getSheets().get(0).getRows();
        return rows.get(3).getCells().get(1).getValue();
    }

    @Test
    void readsContentWithResultsOrFormulas() throws Exception {
        Workbook workbook = workbook(run(new Executer_956513307("read"), session, spreadsheet(), false));

        assertEquals(2, workbook.getNumberOfSheets());
        Sheet data = workbook.getSheets().get(0);
        assertEquals("Data", data.getSheetName());
        assertEquals("Other", workbook.getSheets().get(1).getSheetName());
        // The last row number, 4, plus one gives 5; the cell in column 2 of row 2 gives 3 columns.
        assertEquals(5, data.getNumberOfRows());
        assertEquals(3, data.getNumberOfColumns());
        Row second = data.getRows().get(1);
        assertEquals(2, second.getNumberOfCells());
        assertEquals("a, b", second.getCells().get(0).getValue());
        assertEquals("2", second.getCells().get(1).getValue());
        // SUM(B2:C3) adds 2 and 3, with the blank B3 and the absent C2 counting nothing, so the
        // result is 5.
        assertEquals("5", formulaCell(workbook));

        // true asks for formula text instead of results.
        workbook = workbook(run(new Executer_956513307("read"), session, spreadsheet(), true));
        assertEquals("SUM(B2:C3)", formulaCell(workbook));
        assertEquals(CellType.FORMULA.getCode(), workbook.getSheets().get(0).getRows().get(3).getCells().get(1).getCellType());
    }

    @Test
    void readsFileByNameWithResultsWhenFlagIsAbsent(@TempDir Path dir) throws Exception {
        Path file = Files.write(dir.resolve("data.xlsx"), spreadsheet());

        // Only a file name is passed, with no flag, and results still come back.
        assertEquals("5", formulaCell(workbook(run(new Executer_2015320871("read"), session, file.toString()))));
    }

    @Test
    void keepsPlacesOfMissingRowAndBlankCell() throws Exception {
        Sheet data = workbook(run(new Executer_2013747671("read"), session, spreadsheet())).getSheets().get(0);

        // The list skips 3 while each Row keeps its own number, which CSV output later uses to
        // place the row.
        assertEquals(List.of(0, 1, 2, 4), data.getRows().stream().map(Row::getRowNum).toList());
        Cell blank = data.getRows().get(2).getCells().get(1);
        assertEquals(2, blank.getRowIndex());
        assertEquals(1, blank.getColumnIndex());
        assertEquals("", blank.getValue());
        assertEquals(CellType.BLANK.getCode(), blank.getCellType());
        assertEquals(2, data.getRows().get(2).getCells().get(2).getColumnIndex());
    }

    @Test
    void rejectsContentThatIsNoSpreadsheet() {
        byte[] content = "Name,Amount".getBytes(StandardCharsets.UTF_8);

        assertThrows(Exception.class, () -> run(new Executer_2013747671("read"), session, content));
    }
}
