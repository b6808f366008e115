package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller 基类：请求参数、当前用户与异步导出
 */
public abstract class SpringmvnNewController {
    protected final Logger logger = LoggerFactory.getLogger(getClass());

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
        request.getParameterMap().forEach((key, values) -> param.put(key, values[0]));
        return param;
    }

    /**
     * 会话中的当前用户，没有时为 null
     */
    protected UserSession getUserSession(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession) session.getAttribute("userSession");
    }

    /**
     * 异步导出 Excel
     */
    protected void exportExcelAsy(Map<String, Object> param, HttpServletRequest request, String fileName, String apiRouter) {
    }
}
