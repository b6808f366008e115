package com.yqbsoft.laser.service.suppercore.router;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

/**
 * Stand-in for the platform's service router: the backend services can't be had, so each api code
 * is answered from its rows in the JSON file named by the setting router.data, filtered by the
 * params that name a row's field (contained in its text) and paged by page and rows.
 */
@Component
public class ServiceRouter {
    @Value("${router.data:stubs/data.json}")
    private String data;

    public String invoke(String apiCode, Map<String, Object> param) {
        JsonUtil binder = JsonUtil.buildNormalBinder();
        Map<String, List> all;
        try {
            all = binder.getJsonToMap(Files.readString(Paths.get(data)), String.class, List.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Map<String, Object>> kept = ((List<Map<String, Object>>) all.get(apiCode)).stream()
                .filter(row -> param.entrySet().stream().allMatch(e -> !row.containsKey(e.getKey())
                        || String.valueOf(row.get(e.getKey())).contains(String.valueOf(e.getValue()))))
                .collect(Collectors.toList());
        int page = Integer.parseInt(String.valueOf(param.getOrDefault("page", "1")));
        int rows = Integer.parseInt(String.valueOf(param.getOrDefault("rows", "10")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", kept.subList(Math.min(kept.size(), (page - 1) * rows), Math.min(kept.size(), page * rows)));
        answer.put("total", kept.size());
        return binder.toJson(answer);
    }
}
