/*
 * Gson fills each row, including the fields inherited from the base row type, since it reads
 * superclass fields too.
 */
package com.ralnetor.sanskarenglishbssr.admin.model;

import com.ralnetor.sanskarenglishbssr.model.TeacherAttendanceStudentDetailsResponse;

import java.util.ArrayList;

/**
 * Students with one attendance status on a date.
 */
public class StatusWiseStudent {
    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    /**
     * studentid is what a tapped row sends to the details call. classname and sectionname are
     * shown joined by a space, e.g. Class 5 A.
     */
    public static class ResultBean extends TeacherAttendanceStudentDetailsResponse.ResultBean {
        private String studentid;
        private String classname;
        private String sectionname;

        public String getStudentid() {
            return studentid;
        }

        public String getClassname() {
            return classname;
        }

        public String getSectionname() {
            return sectionname;
        }
    }
}
