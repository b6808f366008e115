/*
 * Spring MVC controller for sales settlement statements, offering a paged list, a paged detail
 * list and an Excel export of the list. Both query endpoints build a parameter map from the
 * request, force the order and fuzzy flags, drop channelCode and pass the map to
 * DaSalesSettleService. When exportFlag is "true", the list endpoint first checks that the page
 * has rows and then calls queryDaSaleSettlelPageComes, which starts exportExcelAsy with the
 * service route and returns an empty result. makeExcelData turns the exported JSON page into one
 * map per row, and specialHandler rewrites each row's state and amounts for display.
 */
package cn.com.qj.bff.controller.data;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.da.DaSalesSettleDetailsReDomain;
import cn.com.qj.bff.domain.da.DaSalesSettleReDomain;
import cn.com.qj.bff.domain.um.ExcelExportTemplate;
import cn.com.qj.bff.service.da.DaSalesSettleService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 〈销售结算对账单相关Controller层〉
 * </p>
 *
 */
@Controller
@RequestMapping(value = "/web/da/salesSettle", name = "销售结算对账单")
public class DaSalesSettleCon extends SpringmvnNewController {
    /**
     * Prefix for every log key written by this controller, joined with the method and variable
     * name.
     */
    private static String CODE = "da.salesSettle.con";

    /**
     * 销售结算对账单服务
     */
    @Autowired
    private DaSalesSettleService daSalesSettleService;

    @Override
    protected String getContext() {
        return "salesSettle";
    }

    /**
     * <p>
     * 〈销售结算对账单分页查询〉
     * </p>
     *
     * @param request
     * @return SupQueryResult<DaSalesSettleReDomain>
     */
    @RequestMapping(value = "querysalesSettlePage.json", name = "销售结算对账单")
    @ResponseBody
    public SupQueryResult<DaSalesSettleReDomain> querysalesSettlePage(HttpServletRequest request) {
        // Parameters come from the request through the parent's assemMapParam; order and fuzzy are
        // set on top of whatever the caller sent.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // channelCode from the request is removed before the query, so it never reaches the
        // service.
        param.remove("channelCode");
        // exportFlag defaults to "false"; Boolean.valueOf is true only for "true" in any case, so
        // "TRUE" exports while "1" or "yes" returns the normal page.
        String exportFlag = (null != param && null != param.get("exportFlag")) ? (String) param.get("exportFlag") : "false";
        if (!Boolean.valueOf(exportFlag)) {
            return daSalesSettleService.querysalesSettlePage(param);
        } else {
            // In export mode the page is queried only to test for rows; its contents are not
            // returned.
            SupQueryResult<DaSalesSettleReDomain> daSalesSettleReDomainSupQueryResult = daSalesSettleService.querysalesSettlePage(param);
            if (ListUtil.isEmpty(daSalesSettleReDomainSupQueryResult.getList())) {
                logger.error(CODE + ".querysalesSettlePage.daSalesSettleReDomainSupQueryResult.getList()", "daSalesSettleReDomainSupQueryResult.getList() is null");
                // With no rows, null is returned and no export is started.
                return null;
            }
            String fileName = "salesSettleList";
            // A non-empty fileName parameter replaces the default export name.
            if (null != param && !EmptyUtil.isEmpty(param.get("fileName"))) {
                fileName = param.get("fileName") + "";
            }
            return queryDaSaleSettlelPageComes(request, fileName, param);
        }
    }

    /**
     * <p>
     * 〈销售结算对账单详情分页查询〉
     * </p>
     *
     * @param request
     * @return SupQueryResult<DaSalesSettleDetailsReDomain>
     */
    @RequestMapping(value = "querysalesSettleDetailsPage.json", name = "销售结算对账单详情")
    @ResponseBody
    public SupQueryResult<DaSalesSettleDetailsReDomain> querysalesSettleDetailsPage(HttpServletRequest request) {
        // Same parameter preparation as the list endpoint, with no export branch.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.remove("channelCode");
        // 销售结算对账单详情分页查询
        return daSalesSettleService.querysalesSettleDetailsPage(param);
    }

    /**
     * Builds the rows for each exported sheet; every row is passed through specialHandler.
     */
    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        // The JSON page is parsed, and its list is serialized again and read back as
        // DaSalesSettleReDomain so each row has typed fields; a null or empty page yields null
        // rather than an empty list.
        SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        if (null != supQueryResult && !ListUtil.isEmpty(supQueryResult.getList())) {
            List<DaSalesSettleReDomain> daSalesSettleReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), DaSalesSettleReDomain.class);
            if (ListUtil.isEmpty(daSalesSettleReDomainList)) {
                logger.error(CODE + ".makeExcelData.daSalesSettleReDomainList", " is null" + json);
                return null;
            }

            List<Map<String, Object>> mapList = new ArrayList<>();
            Map<String, Object> map;
            for (DaSalesSettleReDomain da : daSalesSettleReDomainList) {
                // Each domain object goes through JSON into a map, so the keys are the JSON
                // property names that specialHandler looks up.
                map = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(da), String.class, Object.class);
                mapList.add(specialHandler(map));
            }
            return mapList;
        } else {
            logger.error(CODE + ".makeExcelData.supQueryResult", " is null" + json);
            return null;
        }
    }

    /**
     * <p>
     * 〈重新映射字段值〉
     * </p>
     *
     * @param map
     * @return Map<String, Object>
     */
    private Map<String, Object> specialHandler(Map<String, Object> map) {
        //状态显示处理
        Integer dataState = null == map.get("dataState") ? 8888 : Integer.valueOf(map.get("dataState").toString());
        // A missing dataState becomes the value 8888, which falls to the default branch and writes
        // "未知状态:null"; for example 0 gives "正常", 1 gives "异常", and 2 gives "未知状态:2". A non-integer
        // value makes Integer.valueOf throw NumberFormatException.
        switch (dataState) {
            case 0:
                map.put("dataState", "正常");
                break;
            case 1:
                map.put("dataState", "异常");
                break;
            default:
                map.put("dataState", "未知状态:" + map.get("dataState"));
                break;
        }
        //数值处理
        for (String key : new String[] {"totalOrderAmonutDue", "totalRefundAmonut", "totalRefundVouAmonut", "totalHandleAmount", "totalOrderAmonut", "orderAmount", "refundReqAmonut"}) {
            // putIfAbsent also replaces keys mapped to null, so each amount below has a value for
            // new BigDecimal to parse.
            map.putIfAbsent(key, 0);
        }
        // Each amount follows one rule: zero or negative becomes the string "0.00", and a positive
        // value is rounded half-up to two places, for example 12.345 becomes 12.35 and -5 becomes
        // "0.00". The result is therefore either a String or a BigDecimal.
        if (new BigDecimal(map.get("totalOrderAmonutDue").toString()).compareTo(BigDecimal.ZERO) <= 0) {
            map.put("totalOrderAmonutDue", "0.00");
        } else {
            map.put("totalOrderAmonutDue", new BigDecimal(map.get("totalOrderAmonutDue").toString()).setScale(2, RoundingMode.HALF_UP));
        }
        if (new BigDecimal(map.get("totalRefundAmonut").toString()).compareTo(BigDecimal.ZERO) <= 0) {
            map.put("totalRefundAmonut", "0.00");
        } else {
            map.put("totalRefundAmonut", new BigDecimal(map.get("totalRefundAmonut").toString()).setScale(2, RoundingMode.HALF_UP));
        }
        if (new BigDecimal(map.get("totalRefundVouAmonut").toString()).compareTo(BigDecimal.ZERO) <= 0) {
            map.put("totalRefundVouAmonut", "0.00");
        } else {
            map.put("totalRefundVouAmonut", new BigDecimal(map.get("totalRefundVouAmonut").toString()).setScale(2, RoundingMode.HALF_UP));
        }
        if (new BigDecimal(map.get("totalHandleAmount").toString()).compareTo(BigDecimal.ZERO) <= 0) {
            map.put("totalHandleAmount", "0.00");
        } else {
            map.put("totalHandleAmount", new BigDecimal(map.get("totalHandleAmount").toString()).setScale(2, RoundingMode.HALF_UP));
        }
        if (new BigDecimal(map.get("totalOrderAmonut").toString()).compareTo(BigDecimal.ZERO) <= 0) {
            map.put("totalOrderAmonut", "0.00");
        } else {
            map.put("totalOrderAmonut", new BigDecimal(map.get("totalOrderAmonut").toString()).setScale(2, RoundingMode.HALF_UP));
        }
        // orderAmount and refundReqAmonut follow the same rule as the totals above.
        if (new BigDecimal(map.get("orderAmount").toString()).compareTo(BigDecimal.ZERO) <= 0) {
            map.put("orderAmount", "0.00");
        } else {
            map.put("orderAmount", new BigDecimal(map.get("orderAmount").toString()).setScale(2, RoundingMode.HALF_UP));
        }
        if (new BigDecimal(map.get("refundReqAmonut").toString()).compareTo(BigDecimal.ZERO) <= 0) {
            map.put("refundReqAmonut", "0.00");
        } else {
            map.put("refundReqAmonut", new BigDecimal(map.get("refundReqAmonut").toString()).setScale(2, RoundingMode.HALF_UP));
        }
        return map;
    }

    /**
     * 查询组装数据
     *
     * @param request
     * @param fileName
     * @param param
     * @return
     */
    protected SupQueryResult<DaSalesSettleReDomain> queryDaSaleSettlelPageComes(HttpServletRequest request, String fileName, Map<String, Object> param) {
        // A blank name, including one passed in directly, falls back to the default export name.
        if (StringUtils.isBlank(fileName)) {
            fileName = "salesSettleList";
        }
        //获取当前操作人
        UserSession userSession = getUserSession(request);
        // Without a session the user code is an empty string.
        String userCode = null == userSession ? "" : userSession.getUserCode();
        Map<String, Object> infoMap = new HashMap<>();
        // Column headings for the sheet come from the export template's sales settlement mapping.
        infoMap.put("headMap", ExcelExportTemplate.covertDaSalesSettleExcelParam());
        infoMap.put("userCode", userCode);
        infoMap.put("fileName", fileName);
        // The template name is placed in param, which is the map passed to the export call.
        param.put("excelTemplate", "salesSettleList");
        logger.debug(CODE + ".queryDaSaleSettlelPageComes.params+infoMap", param + "=:=" + infoMap);
        try {
            // The export is started with the service route that the list endpoint uses; any
            // exception is logged and the method returns null.
            exportExcelAsy(param, request, fileName, "da.salesSettle.querysalesSettlePage");
        } catch (Exception e) {
            logger.error(CODE + ".queryDaSaleSettlelPageComes.exportExcel", "导出异常！", e);
            return null;
        }
        //返回空结果
        return new SupQueryResult<>();
    }
}
