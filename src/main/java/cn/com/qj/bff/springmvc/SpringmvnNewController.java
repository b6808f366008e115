/*
 * Base for controllers: turns request params into a flat map, reads the logged-in user from the
 * session, and exports query results to an xlsx file in the background. exportExcelAsy returns at
 * once. A pool thread then calls the router, hands the JSON to the subclass's makeExcelData, and
 * passes any returned rows to writeExcel. writeExcel writes a header of the first row's keys and
 * one text row per map into a file under export.dir.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import com.yqbsoft.laser.service.suppercore.router.ServiceRouter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * Controller 基类：请求参数、当前用户与异步导出
 */
public abstract class SpringmvnNewController {
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private ServiceRouter serviceRouter;

    /**
     * Defaults to a folder named export, relative to the working directory; the test points it at
     * target/test-export.
     */
    @Value("${export.dir:export}")
    private String exportDir;

    protected abstract String getContext();

    /**
     * 导出时组装每个 sheet 的行
     */
    protected abstract List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate);

    /**
     * 请求参数，每个取第一个值
     */
    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<>();
        // Only values[0] is kept, so ?a=1&a=2 gives a=1, and every value is a String.
        request.getParameterMap().forEach((key, values) -> param.put(key, values[0]));
        return param;
    }

    /**
     * 会话中的当前用户，没有时为 null
     */
    protected UserSession getUserSession(HttpServletRequest request) {
        // Passing false creates no session, so a request without one gets null rather than a new
        // empty session.
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession) session.getAttribute("userSession");
    }

    /**
     * 异步导出 Excel：经服务路由查询，makeExcelData 组装行，写到 export.dir 下的 fileName.xlsx
     */
    protected void exportExcelAsy(Map<String, Object> param, HttpServletRequest request, String fileName, String apiRouter) {
        // Runs on the default async pool without an executor; the caller returns before the file
        // exists, and failures are only logged.
        CompletableFuture.runAsync(() -> {
            try {
                List<Map<String, Object>> rows = makeExcelData(serviceRouter.invoke(apiRouter, param), apiRouter, (String) param.get("excelTemplate"));
                // A null result from makeExcelData means no file is written, which the test's
                // no-match export relies on.
                if (null != rows) {
                    writeExcel(rows, new File(exportDir, fileName + ".xlsx"));
                }
            } catch (Exception e) {
                logger.error(getContext() + ".exportExcelAsy", e);
            }
        });
    }

    private void writeExcel(List<Map<String, Object>> rows, File file) throws Exception {
        // The file always has export.dir as its parent, and mkdirs creates that folder on the
        // first export.
        file.getParentFile().mkdirs();
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet();
            // Header cells come from the first map's key order, so every map needs the same keys
            // in a fixed order, for example a LinkedHashMap.
            List<String> keys = new ArrayList<>(rows.get(0).keySet());
            // r runs to rows.size() inclusive: sheet row 0 is the header and row r holds
            // rows.get(r - 1), so 2 maps give 3 rows.
            for (int r = 0; r <= rows.size(); r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < keys.size(); c++) {
                    // String.valueOf writes a missing key as the text null, and every cell is a
                    // string.
                    row.createCell(c).setCellValue(0 == r ? keys.get(c) : String.valueOf(rows.get(r - 1).get(keys.get(c))));
                }
            }
            workbook.write(out);
        }
    }
}
