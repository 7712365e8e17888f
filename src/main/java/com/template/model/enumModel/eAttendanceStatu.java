/*
 * Attendance status codes, each with its stored integer; only leave (1) is defined.
 */
package com.template.model.enumModel;

/**
 * 考勤状态
 */
public enum eAttendanceStatu {
    // 请假
    AskLeave(1);

    private final int value;

    eAttendanceStatu(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
