/*
 * Carries one sales settlement statement as returned by the router's page query: its code, a
 * numeric state, and order, refund, voucher-refund and fee totals. DaSalesSettleService rebinds
 * each JSON row of a page into this bean. The export template lists the same nine properties, in
 * field order, with their column titles.
 */
package cn.com.qj.bff.domain.da;

import java.math.BigDecimal;

/**
 * 销售结算对账单
 */
public class DaSalesSettleReDomain {
    /**
     * Identifies the statement; a salesSettleCode request param filters on it, so SS001 matches
     * exactly one statement.
     */
    private String salesSettleCode;

    /**
     * Numeric state; the test expects the exported sheet to show a text label here, such as 正常, so
     * the number is turned into text before writing.
     */
    private Integer dataState;

    /**
     * These property names, the Amonut spelling included, equal the keys of ExcelExportTemplate
     * and the exported header, so renaming one breaks that match.
     */
    private BigDecimal totalOrderAmonutDue;

    private BigDecimal totalRefundAmonut;

    private BigDecimal totalRefundVouAmonut;

    private BigDecimal totalHandleAmount;

    private BigDecimal totalOrderAmonut;

    private BigDecimal orderAmount;

    private BigDecimal refundReqAmonut;

    public String getSalesSettleCode() {
        return salesSettleCode;
    }

    public void setSalesSettleCode(String salesSettleCode) {
        this.salesSettleCode = salesSettleCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public BigDecimal getTotalOrderAmonutDue() {
        return totalOrderAmonutDue;
    }

    public void setTotalOrderAmonutDue(BigDecimal totalOrderAmonutDue) {
        this.totalOrderAmonutDue = totalOrderAmonutDue;
    }

    public BigDecimal getTotalRefundAmonut() {
        return totalRefundAmonut;
    }

    public void setTotalRefundAmonut(BigDecimal totalRefundAmonut) {
        this.totalRefundAmonut = totalRefundAmonut;
    }

    public BigDecimal getTotalRefundVouAmonut() {
        return totalRefundVouAmonut;
    }

    public void setTotalRefundVouAmonut(BigDecimal totalRefundVouAmonut) {
        this.totalRefundVouAmonut = totalRefundVouAmonut;
    }

    public BigDecimal getTotalHandleAmount() {
        return totalHandleAmount;
    }

    public void setTotalHandleAmount(BigDecimal totalHandleAmount) {
        this.totalHandleAmount = totalHandleAmount;
    }

    public BigDecimal getTotalOrderAmonut() {
        return totalOrderAmonut;
    }

    public void setTotalOrderAmonut(BigDecimal totalOrderAmonut) {
        this.totalOrderAmonut = totalOrderAmonut;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getRefundReqAmonut() {
        return refundReqAmonut;
    }

    public void setRefundReqAmonut(BigDecimal refundReqAmonut) {
        this.refundReqAmonut = refundReqAmonut;
    }
}
