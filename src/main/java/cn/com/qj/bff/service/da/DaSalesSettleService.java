/*
 * Queries sales settlement statements and their detail rows, page by page, through the service
 * router. Both public methods hand the request params to queryPage together with a fixed api code
 * and a row type. queryPage binds the JSON page the router returns to SupQueryResult, then rebinds
 * its list into typed beans.
 */
package cn.com.qj.bff.service.da;

import cn.com.qj.bff.domain.da.DaSalesSettleDetailsReDomain;
import cn.com.qj.bff.domain.da.DaSalesSettleReDomain;

import com.yqbsoft.laser.service.suppercore.router.ServiceRouter;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 销售结算对账单服务：经服务路由查询
 */
@Service
public class DaSalesSettleService {
    @Autowired
    private ServiceRouter serviceRouter;

    /**
     * 销售结算对账单分页查询
     */
    public SupQueryResult<DaSalesSettleReDomain> querysalesSettlePage(Map<String, Object> param) {
        return queryPage("da.salesSettle.querysalesSettlePage", param, DaSalesSettleReDomain.class);
    }

    /**
     * 销售结算对账单详情分页查询
     */
    public SupQueryResult<DaSalesSettleDetailsReDomain> querysalesSettleDetailsPage(Map<String, Object> param) {
        return queryPage("da.salesSettle.querysalesSettleDetailsPage", param, DaSalesSettleDetailsReDomain.class);
    }

    private <T> SupQueryResult<T> queryPage(String apiCode, Map<String, Object> param, Class<T> clazz) {
        JsonUtil binder = JsonUtil.buildNormalBinder();
        // The raw SupQueryResult class carries no element type, so at this point the list cannot
        // yet hold T instances.
        SupQueryResult<T> result = binder.getJsonToObject(serviceRouter.invoke(apiCode, param), SupQueryResult.class);
        // Turns the list back into JSON and reads it as a List of clazz, so each row becomes a
        // typed bean.
        result.setList(binder.getJsonToList(binder.toJson(result.getList()), clazz));
        return result;
    }
}
