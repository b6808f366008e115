package com.yqbsoft.laser.service.tool.util;

import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * Stand-in for the platform's ListUtil: hands on to spring-core.
 */
public class ListUtil {
    public static boolean isEmpty(List<?> list) {
        return CollectionUtils.isEmpty(list);
    }
}
