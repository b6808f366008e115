/*
 * Bean for one detail row of a settlement statement: the code of the statement it belongs to, an
 * order code and that order's amount.
 */
package cn.com.qj.bff.domain.da;

import java.math.BigDecimal;

/**
 * 销售结算对账单详情
 */
public class DaSalesSettleDetailsReDomain {
    /**
     * Links the row to its statement, and the details query filters on it, as the test does with
     * SS002.
     */
    private String salesSettleCode;

    private String orderCode;

    private BigDecimal orderAmount;

    public String getSalesSettleCode() {
        return salesSettleCode;
    }

    public void setSalesSettleCode(String salesSettleCode) {
        this.salesSettleCode = salesSettleCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }
}
