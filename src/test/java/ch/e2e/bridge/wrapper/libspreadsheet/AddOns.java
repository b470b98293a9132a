package ch.e2e.bridge.wrapper.libspreadsheet;

import ch.e2e.bridge.server.JavaAddOn;
import ch.e2e.bridge.server.dataitem.Item;
import ch.e2e.bridge.server.dataitem.RecordItem;
import ch.e2e.bridge.server.session.Session;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Calls add-ons as the server does, on a spreadsheet made with POI. */
final class AddOns {
    /** The first sheet of spreadsheet() as CSV with the default separator and delimiter. */
    static final String DATA_CSV = "Name,Amount,\r\n\"a, b\",2,\r\n\"say \"\"hi\"\"\",,3\r\n,,\r\nTotal,5,\r\n";

    private AddOns() {
    }

    /**
     * Sheet "Data": a value with a comma, one with quotes, a blank cell inside row 2, no row 3 and
     * a formula; sheet "Other": one value.
     */
    static byte[] spreadsheet() throws IOException {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet data = workbook.createSheet("Data");
            Row row = data.createRow(0);
            row.createCell(0).setCellValue("Name");
            row.createCell(1).setCellValue("Amount");
            row = data.createRow(1);
            row.createCell(0).setCellValue("a, b");
            row.createCell(1).setCellValue(2);
            row = data.createRow(2);
            row.createCell(0).setCellValue("say \"hi\"");
            row.createCell(1).setBlank();
            row.createCell(2).setCellValue(3);
            row = data.createRow(4);
            row.createCell(0).setCellValue("Total");
            row.createCell(1).setCellFormula("SUM(B2:C3)");
            workbook.createSheet("Other").createRow(0).createCell(0).setCellValue("only");
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /** Executes the add-on with these inputs (items or plain values) and returns its output. */
    static RecordItem run(JavaAddOn addOn, Session session, Object... inputs) throws Exception {
        RecordItem input = new RecordItem(session);
        for (Object value : inputs) {
            input.addItem(value instanceof Item ? (Item) value : new Item(value));
        }
        RecordItem output = new RecordItem(session);
        addOn.execute(input, output, session);
        return output;
    }

    static String text(RecordItem output) {
        return output.getItem(0).getValueAsString();
    }
}
