/*
 * Gson reads each count by its key, so the dashboard must parse them before charting. In the
 * tests, 6 present, 2 absent, 0 on leave, 1 late and 1 not marked make up the total of 10.
 */
package com.ralnetor.sanskarenglishbssr.admin.model;

/**
 * Day's attendance counts, each sent as a string.
 */
public class AdminGetStudentTotalData {
    private String totalStudent;
    private String todayPresent;
    private String todayAbsent;
    private String todayOnLeave;
    private String todayLateComing;
    private String notMarked;

    public String getTotalStudent() {
        return totalStudent;
    }

    public String getTodayPresent() {
        return todayPresent;
    }

    public String getTodayAbsent() {
        return todayAbsent;
    }

    public String getTodayOnLeave() {
        return todayOnLeave;
    }

    public String getTodayLateComing() {
        return todayLateComing;
    }

    public String getNotMarked() {
        return notMarked;
    }
}
