/*
 * Drives the sales settlement endpoints end to end through MockMvc. It checks paging and code
 * filtering of statements, and filtering of details by statement code. It also checks the export
 * path: the request answers at once, the xlsx shows up later under target/test-export, and an
 * export whose filter matches nothing leaves no file.
 */
package cn.com.qj.bff.controller.data;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Sends exports to a known folder so that the test can look for the files there.
 */
@SpringBootTest(properties = "export.dir=target/test-export")
@AutoConfigureMockMvc
class DaSalesSettleConTest {
    private static final String PAGE = "/web/da/salesSettle/querysalesSettlePage.json";

    @Autowired
    private MockMvc mockMvc;

    @Test
    void pagesAndFiltersStatements() throws Exception {
        // Page 2 with 1 row per page gives the second of 2 statements: total counts all matches,
        // while list holds only SS002.
        mockMvc.perform(get(PAGE).param("page", "2").param("rows", "1"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.list[*].salesSettleCode", contains("SS002")));
        mockMvc.perform(get(PAGE).param("salesSettleCode", "SS001"))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.list[*].salesSettleCode", contains("SS001")));
    }

    @Test
    void pagesDetailsOfOneStatement() throws Exception {
        mockMvc.perform(get("/web/da/salesSettle/querysalesSettleDetailsPage.json").param("salesSettleCode", "SS002"))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.list[*].orderCode", contains("O2001")));
    }

    @Test
    void exportsFormattedStatementsOnlyWhenThereAreAny() throws Exception {
        File file = new File("target/test-export/dec.xlsx");
        // Deleting first stops a file from an earlier run from passing the poll; deleting a
        // missing file just returns false.
        file.delete();
        mockMvc.perform(get(PAGE).param("exportFlag", "TRUE").param("fileName", "dec"))
                .andExpect(content().json("{\"list\":null,\"total\":0}", true));
        List<String> lines = new ArrayList<>();
        // Polls every 100 ms, up to 100 times (about 10 s), until the workbook reads; a
        // half-written file throws, the lines are cleared, and the loop tries again.
        for (int i = 0; lines.isEmpty() && i < 100; i++) {
            Thread.sleep(100);
            // Opens the file read-only with no password, so reading does not change it.
            try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
                for (Row row : workbook.getSheetAt(0)) {
                    List<String> cells = new ArrayList<>();
                    // getStringCellValue works because writeExcel writes every cell as text.
                    row.forEach(cell -> cells.add(cell.getStringCellValue()));
                    lines.add(String.join(",", cells));
                }
            } catch (Exception e) {
                lines.clear();
            }
        }
        // The header is the property names in template order; data rows show dataState as a label
        // and amounts with two decimals.
        assertEquals(Arrays.asList("salesSettleCode,dataState,totalOrderAmonutDue,totalRefundAmonut,totalRefundVouAmonut,"
                + "totalHandleAmount,totalOrderAmonut,orderAmount,refundReqAmonut",
                "SS001,正常,100.50,12.35,0.00,1.20,112.85,100.50,12.35",
                "SS002,异常,0.00,0.00,2.00,0.50,80.00,80.00,0.00"), lines);
        // A filter matching no statement must give an empty body and leave no none.xlsx.
        mockMvc.perform(get(PAGE).param("exportFlag", "true").param("salesSettleCode", "NONE").param("fileName", "none"))
                .andExpect(content().string(""));
        assertFalse(new File("target/test-export/none.xlsx").exists());
    }
}
