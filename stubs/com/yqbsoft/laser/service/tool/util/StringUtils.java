package com.yqbsoft.laser.service.tool.util;

/**
 * Stand-in for the platform's StringUtils: hands on to spring-core.
 */
public class StringUtils {
    public static boolean isBlank(String text) {
        return !org.springframework.util.StringUtils.hasText(text);
    }
}
