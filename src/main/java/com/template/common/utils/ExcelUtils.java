/*
 * Builds a one-sheet .xlsx workbook in memory from a header row plus data rows and writes it to a
 * given stream. export prepares a servlet response as a spreadsheet download and then passes the
 * response's output stream to write. The workbook is closed by try-with-resources once it has been
 * written, but write never closes the stream it was given.
 */
package com.template.common.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel(.xlsx)导出
 */
public class ExcelUtils {

    /**
     * 按表头和数据行写出工作簿
     */
    public static void write(OutputStream out, String[] headers, List<Object[]> rows) throws IOException {
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            List<Object[]> lines = new ArrayList<>();
            // The headers take sheet row 0, so data row k lands on sheet row k+1. Every row array,
            // including headers, must be non-null because its length is read.
            lines.add(headers);
            lines.addAll(rows);
            for (int i = 0; i < lines.size(); i++) {
                Row row = sheet.createRow(i);
                Object[] values = lines.get(i);
                for (int j = 0; j < values.length; j++) {
                    // Any Number becomes a numeric cell through doubleValue, so Integer 7 is
                    // stored as 7.0. Anything else, dates included, is written as its toString
                    // text, and null becomes an empty string.
                    if (values[j] instanceof Number) {
                        row.createCell(j).setCellValue(((Number) values[j]).doubleValue());
                    } else {
                        row.createCell(j).setCellValue(values[j] == null ? "" : values[j].toString());
                    }
                }
            }
            workbook.write(out);
        }
    }

    public static final String CONTENT_TYPE = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    /**
     * 作为附件写入响应
     */
    public static void export(HttpServletResponse response, String fileName, String[] headers, List<Object[]> rows) throws IOException {
        response.setContentType(CONTENT_TYPE);
        // The name is URL-encoded as UTF-8 before ".xlsx" is appended, so "score list" is sent as
        // "score+list.xlsx".
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()) + ".xlsx");
        // Both headers must be set before this call, because writing the workbook sends the
        // response body.
        write(response.getOutputStream(), headers, rows);
    }
}
