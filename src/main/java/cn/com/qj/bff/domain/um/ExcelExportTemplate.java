/*
 * Supplies the columns for exporting sales settlement statements, mapping each statement property
 * name to its Chinese column title.
 */
package cn.com.qj.bff.domain.um;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Excel 导出模板：字段名与列标题
 */
public class ExcelExportTemplate {
    /**
     * 销售结算对账单导出的表头
     */
    public static Map<String, String> covertDaSalesSettleExcelParam() {
        // LinkedHashMap keeps put order, so iterating it gives the columns in the same order as
        // the header row the test expects; each call builds a new map.
        Map<String, String> headMap = new LinkedHashMap<>();
        headMap.put("salesSettleCode", "结算单号");
        headMap.put("dataState", "状态");
        headMap.put("totalOrderAmonutDue", "应收订单总额");
        headMap.put("totalRefundAmonut", "退款总额");
        headMap.put("totalRefundVouAmonut", "退券总额");
        headMap.put("totalHandleAmount", "手续费总额");
        headMap.put("totalOrderAmonut", "订单总额");
        headMap.put("orderAmount", "订单金额");
        headMap.put("refundReqAmonut", "退款申请金额");
        return headMap;
    }
}
