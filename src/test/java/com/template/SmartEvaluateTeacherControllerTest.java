/*
 * Tests the teacher-evaluation endpoints. Each test starts from three teachers with card numbers
 * T1 to T3, then adds evaluations either through the API or straight into the table with
 * evaluation(), and checks the JSON, the page or the Excel export. Rows flagged deleted and rows
 * from another term are mixed in on purpose, so the averages and rankings show they are excluded.
 */
package com.template;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * 教师评价
 */
class SmartEvaluateTeacherControllerTest extends ApiTest {

    private static final String API = "/api/smartEvaluateTeacher/";

    @BeforeEach
    void givenTeachers() {
        // Evaluations refer to teachers by card_no, and the names and head images shown in rank
        // lists come from these rows.
        jdbc.update("INSERT INTO smart_user (name, card_no, head_image) VALUES ('王老师', 'T1', 'w.png'), ('李老师', 'T2', 'l.png'), ('赵老师', 'T3', 'z.png')");
    }

    /**
     * Bypasses the API; deleted = 1 marks a row that comparisons, ranks and rankings must leave
     * out.
     */
    private void evaluation(String cardNo, String term, String type, double score, int deleted) {
        jdbc.update("INSERT INTO smart_evaluate_teacher (card_no, term, type, score, deleted) VALUES (?, ?, ?, ?, ?)", cardNo, term, type, score, deleted);
    }

    private JSONObject postJson(String url, String json) {
        // A String body from post() alone would go out as text/plain, so the JSON content type is
        // set here for the controller to read it as JSON.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return post(url, new HttpEntity<>(json, headers));
    }

    @Test
    void scoringItemIsAddedThenModifiedByIdAndListedByType() {
        // Posting without an id creates an item; the next post reuses its id, so it edits that row
        // instead of adding one.
        int id = postJson(API + "operateSmartScoreManage", "{\"type\":\"学生评教\",\"name\":\"教学态度\",\"fullScore\":50}").getJSONObject("data").getIntValue("id");
        postJson(API + "operateSmartScoreManage", "{\"id\":" + id + ",\"type\":\"学生评教\",\"name\":\"课堂纪律\",\"fullScore\":50}");
        postJson(API + "operateSmartScoreManage", "{\"type\":\"家长评教\",\"name\":\"家校沟通\",\"fullScore\":100}");

        // Only the first type is asked for, so the other type's item must not appear and the
        // single result carries the edited name.
        JSONArray items = get(API + "getScoreManage?type=学生评教").getJSONArray("data");

        assertEquals(1, items.size());
        assertEquals("课堂纪律", items.getJSONObject(0).getString("name"));
    }

    @Test
    void evaluationKeepsItemScoresAndTotalAndShowsInDetail() {
        // The stored total is the sum of the item scores: 40 + 45.5 = 85.5.
        int id = postJson(API + "evaluateScore", "{\"cardNo\":\"T1\",\"name\":\"王老师\",\"term\":\"2026上\",\"type\":\"学生评教\","
                + "\"items\":[{\"id\":1,\"score\":40},{\"id\":2,\"score\":45.5}]}").getJSONObject("data").getIntValue("id");

        JSONObject detail = get(API + "getTeacherScoreDetail?smartEvaluateTeacherId=" + id).getJSONObject("data");

        assertEquals(85.5, detail.getDoubleValue("score"));
        assertEquals(2, detail.getJSONArray("itemScores").size());
        assertEquals(0, detail.getIntValue("deleted"));
    }

    @Test
    void scoreListAndExcelHoldTheRowsMatchingTheFilter() throws IOException {
        evaluation("T1", "2026上", "学生评教", 80, 0);
        evaluation("T2", "2026上", "家长评教", 70, 0);
        evaluation("T1", "2025下", "学生评教", 60, 0);

        // Term plus card number keeps only the first row, because the third row has the same card
        // but another term.
        JSONObject page = postJson(API + "getTeacherScoreList?pageNum=1&pageSize=10", "{\"term\":\"2026上\",\"cardNo\":\"T1\"}").getJSONObject("data");
        // The export filters by term alone, so it holds the first two rows.
        byte[] excel = rest.getForObject(API + "getTeacherScoreExcel?term=2026上", byte[].class);

        assertEquals(1, page.getIntValue("totalCount"));
        assertEquals(80.0, page.getJSONArray("list").getJSONObject(0).getDoubleValue("score"));
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(excel))) {
            Sheet sheet = workbook.getSheetAt(0);
            // Row 0 is the header, so a last row index of 2 means two data rows, in insertion
            // order; column 4 of the second one is the 70 score.
            assertEquals(2, sheet.getLastRowNum());
            assertEquals("T1", sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals(70.0, sheet.getRow(2).getCell(4).getNumericCellValue());
        }
    }

    @Test
    void comparisonSetsScoreBesideTheTermAverageWithoutDeleted() {
        evaluation("T1", "2026上", "学生评教", 90, 0);
        evaluation("T2", "2026上", "学生评教", 70, 0);
        evaluation("T3", "2026上", "学生评教", 10, 1);
        evaluation("T3", "2025下", "学生评教", 20, 0);
        int id = jdbc.queryForObject("SELECT id FROM smart_evaluate_teacher WHERE card_no = 'T1'", Integer.class);

        // The average only covers this term's rows that are not deleted: (90 + 70) / 2 = 80,
        // leaving out the deleted 10 and the other term's 20.
        JSONObject comparison = get(API + "getScoreComparison?smartEvaluateTeacherId=" + id).getJSONObject("data");

        assertEquals(90.0, comparison.getDoubleValue("score"));
        assertEquals(80.0, comparison.getDoubleValue("avgScore"));
    }

    @Test
    void scoreRankPagesHighestFirstNarrowedByType() {
        evaluation("T1", "2026上", "学生评教", 60, 0);
        evaluation("T2", "2026上", "学生评教", 95, 0);
        evaluation("T3", "2026上", "学生评教", 99, 1);
        evaluation("T3", "2026上", "家长评教", 100, 0);

        // The type filter drops the 100 row, and the deleted 99 is left out as well, leaving 95
        // and 60; with one row per page the first holds the 95.
        JSONObject page = get(API + "getScoreRank?pageNum=1&pageSize=1&type=学生评教").getJSONObject("data");

        assertEquals(2, page.getIntValue("totalCount"));
        assertEquals("T2", page.getJSONArray("list").getJSONObject(0).getString("cardNo"));
    }

    @Test
    void topSixTeachersHaveTheHighestAverages() {
        // Card numbers C1 to C7 score 51 to 57 and have no user row.
        for (int i = 1; i <= 7; i++) {
            evaluation("C" + i, "2026上", "学生评教", 50 + i, 0);
        }
        evaluation("T1", "2026上", "学生评教", 100, 0);
        // T1 averages (100 + 80) / 2 = 90, so it ranks first; after it come C7 down to C3, while
        // C2 and C1 fall outside the six.
        evaluation("T1", "2026上", "学生评教", 80, 0);

        JSONArray top = get(API + "queryTopSixTeacher").getJSONArray("data");

        assertEquals(6, top.size());
        assertEquals("王老师", top.getJSONObject(0).getString("name"));
        assertEquals(90.0, top.getJSONObject(0).getDoubleValue("averageScore"));
        assertEquals("C3", top.getJSONObject(5).getString("cardNo"));
    }

    @Test
    void rankingListRanksTheTermByTotalWithTiesAndWithoutDeleted() {
        evaluation("T1", "2026上", "学生评教", 50, 0);
        evaluation("T1", "2026上", "家长评教", 40, 0);
        evaluation("T2", "2026上", "学生评教", 90, 0);
        evaluation("T3", "2026上", "学生评教", 80, 0);
        evaluation("T3", "2026上", "学生评教", 80, 1);
        evaluation("T3", "2025下", "学生评教", 80, 0);

        // The type parameter carries the term here; per-teacher totals are T1 50 + 40 = 90, T2 90
        // and T3 80, with T3's deleted row and other-term row left out.
        JSONArray ranking = get(API + "rankingList?type=2026上").getJSONArray("data");

        assertEquals(3, ranking.size());
        // Tied totals share a rank and the next rank skips, so the 80 total is third, not second.
        assertEquals("第1名", ranking.getJSONObject(0).getString("rank"));
        assertEquals("第1名", ranking.getJSONObject(1).getString("rank"));
        JSONObject third = ranking.getJSONObject(2);
        assertEquals("赵老师", third.getString("name"));
        assertEquals("z.png", third.getString("headImage"));
        assertEquals("第3名", third.getString("rank"));
        assertEquals(80.0, third.getDoubleValue("totalScore"));
    }
}
