/*
 * Starts the Spring Boot application, scanning this package and the router package so that their
 * annotated components become beans.
 */
package cn.com.qj.bff;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 销售结算对账单 BFF 启动类
 */
@SpringBootApplication(scanBasePackages = {"cn.com.qj.bff", "com.yqbsoft.laser.service.suppercore.router"})
public class Application {
    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }
}
