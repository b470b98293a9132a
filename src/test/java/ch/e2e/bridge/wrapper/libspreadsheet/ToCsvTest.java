/*
 * Checks the CSV that the add-ons produce from a file name, a Workbook record or a Sheet record.
 * It covers choosing a sheet by index or name, default and custom separators and delimiters,
 * quoting, and omitEmptyCells.
 */
package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.session.Session;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static ch.e2e.bridge.wrapper.libspreadsheet.AddOns.DATA_CSV;
import static ch.e2e.bridge.wrapper.libspreadsheet.AddOns.run;
import static ch.e2e.bridge.wrapper.libspreadsheet.AddOns.spreadsheet;
import static ch.e2e.bridge.wrapper.libspreadsheet.AddOns.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ToCsvTest {
    private final Session session = new Session();

    /** A Workbook record read from spreadsheet(), as an earlier call hands it on. */
    private RecordItem workbookRecord() throws Exception {
        // This is item 0 of a read call's output, passed on as a record without building a
        // Workbook.
        return (RecordItem) run(new Executer_2013747671("read"), session, spreadsheet()).getItem(0);
    }

    @Test
    void fileToCsvBySheetIndexOrFirstSheetWhenIndexIsAbsent(@TempDir Path dir) throws Exception {
        String file = Files.write(dir.resolve("data.xlsx"), spreadsheet()).toString();

        assertEquals("only\r\n", text(run(new Executer__37637611("csv"), session, file, 1)));
        assertEquals(DATA_CSV, text(run(new Executer__37637611("csv"), session, file)));
    }

    @Test
    void workbookToCsvWithSeparatorAndDelimiterQuotesWhatHoldsTheSeparator() throws Exception {
        String csv = text(run(new Executer__310929332("csv"), session, workbookRecord(), 0, ";", "\n"));

        // With ; as separator, a, b needs no quotes, while the text holding quotes is still
        // quoted.
        assertEquals("Name;Amount;\na, b;2;\n\"say \"\"hi\"\"\";;3\n;;\nTotal;5;\n", csv);
        assertEquals(DATA_CSV, text(run(new Executer__8111119("csv"), session, workbookRecord())));
    }

    @Test
    void sheetToCsv() throws Exception {
        // Item 1 of the workbook record holds the sheets, and its element 1 is sheet Other.
        RecordItem sheet = (RecordItem) workbookRecord().getArrayItem(1).getItem(1);

        // There is one field, so no separator appears, and | ends the only line.
        assertEquals("only|", text(run(new Executer__1738246255("csv"), session, sheet, ";", "|")));
    }

    @Test
    void omitEmptyCellsEndsEachLineAtItsLastValue() throws Exception {
        RecordItem workbook = workbookRecord();
        // Item 2 is the record's omitEmptyCells position, as the trimmed lines expected below
        // show.
        workbook.getItem(2).setValue(true);

        // The blank in row 2 stays because 3 follows it, and the missing row 3 becomes an empty
        // line.
        assertEquals("Name,Amount\r\n\"a, b\",2\r\n\"say \"\"hi\"\"\",,3\r\n\r\nTotal,5\r\n",
                text(run(new Executer__1750941108("csv"), session, workbook)));
    }

    @Test
    void selectsSheetByNameAndNamesAnUnknownOne() throws Exception {
        RecordItem workbook = workbookRecord();

        assertEquals("only\r\n", text(run(new Executer_1903543975("csv"), session, workbook, "Other")));
        Exception unknown = assertThrows(Exception.class, () -> run(new Executer_1903543975("csv"), session, workbook, "Missing"));
        // The failure must name the unknown sheet.
        assertTrue(unknown.getMessage().contains("Missing"));
    }
}
