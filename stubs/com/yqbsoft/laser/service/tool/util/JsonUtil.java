package com.yqbsoft.laser.service.tool.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stand-in for the platform's JSON binder: hands on to Jackson. The normal binder writes every
 * field, the non-default one leaves out the fields that are null.
 */
public class JsonUtil {
    private static final JsonUtil NORMAL = new JsonUtil(JsonInclude.Include.ALWAYS);

    private static final JsonUtil NON_DEFAULT = new JsonUtil(JsonInclude.Include.NON_NULL);

    private final ObjectMapper mapper;

    private JsonUtil(JsonInclude.Include include) {
        mapper = new ObjectMapper().setSerializationInclusion(include)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static JsonUtil buildNormalBinder() {
        return NORMAL;
    }

    public static JsonUtil buildNonDefaultBinder() {
        return NON_DEFAULT;
    }

    public String toJson(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> T getJsonToObject(String json, Class<T> clazz) {
        return read(json, mapper.constructType(clazz));
    }

    public <T> List<T> getJsonToList(String json, Class<T> clazz) {
        return read(json, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
    }

    public <K, V> Map<K, V> getJsonToMap(String json, Class<K> keyClass, Class<V> valueClass) {
        return read(json, mapper.getTypeFactory().constructMapType(Map.class, keyClass, valueClass));
    }

    private <T> T read(String json, JavaType type) {
        try {
            return mapper.readValue(json, type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
