package com.yqbsoft.laser.service.tool.util;

import org.springframework.util.ObjectUtils;

/**
 * Stand-in for the platform's EmptyUtil: hands on to spring-core.
 */
public class EmptyUtil {
    public static boolean isEmpty(Object object) {
        return ObjectUtils.isEmpty(object);
    }
}
