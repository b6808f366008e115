package cn.com.qj.bff.controller.data;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class DaSalesSettleConTest {
    private static final String URL = "/web/da/salesSettle/";

    @Autowired
    private MockMvc mockMvc;

    @Test
    void pagesAndFiltersStatements() throws Exception {
        mockMvc.perform(get(URL + "querysalesSettlePage.json").param("page", "2").param("rows", "1"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.list[*].salesSettleCode", contains("SS002")));
        mockMvc.perform(get(URL + "querysalesSettlePage.json").param("salesSettleCode", "SS001"))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.list[*].salesSettleCode", contains("SS001")));
    }

    @Test
    void pagesDetailsOfOneStatement() throws Exception {
        mockMvc.perform(get(URL + "querysalesSettleDetailsPage.json").param("salesSettleCode", "SS002"))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.list[*].orderCode", contains("O2001")));
    }
}
