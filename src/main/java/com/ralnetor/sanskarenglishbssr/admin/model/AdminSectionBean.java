package com.ralnetor.sanskarenglishbssr.admin.model;

import java.util.ArrayList;

/**
 * Sections of a class; the server sends each section's name in batchno.
 */
public class AdminSectionBean {
    private String status;
    private ArrayList<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    /**
     * Adds nothing to its parent, so a section's id and name are read through getId() and
     * getBatchno().
     */
    public static class ResultBean extends AdminBatchBean.ResultBean {
    }
}
