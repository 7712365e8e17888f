/*
 * Exposes one REST operation, implemented from SmartFamilyIndexControllerAPI, that removes
 * duplicate family-index rows. It loads every row through SmartFamilyIndexService and groups them
 * by student number. It then collects the ids to drop and deletes them in one service call. The
 * result is a CommonResult with a success or failure message.
 */
package com.template.controller;

import com.template.api.SmartFamilyIndexControllerAPI;
import com.template.model.pojo.SmartFamilyIndex;
import com.template.model.result.CommonResult;
import com.template.services.SmartFamilyIndexService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

/**
 * (SmartFamilyIndex)表控制层
 *
 */
@RestController
public class SmartFamilyIndexController implements SmartFamilyIndexControllerAPI {
    /**
     * 服务对象
     */
    @Autowired
    private SmartFamilyIndexService smartFamilyIndexService;

    @Override
    public CommonResult exitsData() {

        // A null condition passed to list loads the whole table, so the grouping below sees every
        // student.
        List<SmartFamilyIndex> familys = smartFamilyIndexService.list(null);
        List<String> studentNos = familys.stream().map(SmartFamilyIndex::getStudentNo).distinct().collect(Collectors.toList());

        List<Integer> deleteIds = new ArrayList<>();

        for (String data : studentNos) {
            // Each pass rescans the full list, so the loop does work proportional to students
            // times rows.
            List<SmartFamilyIndex> datas = familys.stream().filter(e -> e.getStudentNo().equals(data)).collect(Collectors.toList());
            if (datas.size() > 1) {
                // Only the first two rows of a student are compared. For example, two rows with
                // the same parent phone and indexData 1 and 2 queue the id of the indexData-1 row.
                if (datas.get(0).getParentPhone().equals(datas.get(1).getParentPhone())) {
                    // If no row has indexData 1, nothing is queued for this student, even when the
                    // phones match.
                    Optional<SmartFamilyIndex> firstData = datas.stream().filter(e -> e.getIndexData().intValue() == 1).findFirst();
                    if (firstData != null && firstData.isPresent()) {
                        deleteIds.add(firstData.get().getId());
                    }
                }
            }

        }

        if (deleteIds != null && deleteIds.size() > 0) {
            // When nothing is queued, this call is skipped and the method still reports success. A
            // count of zero or less from the delete is reported as a failure.
            int deleteDatas = smartFamilyIndexService.deleteSmartFamilyByIds(deleteIds);
            if (deleteDatas <= 0) {
                return CommonResult.fail("操作失败");
            }
        }
        return CommonResult.ok("操作成功");
    }
}
