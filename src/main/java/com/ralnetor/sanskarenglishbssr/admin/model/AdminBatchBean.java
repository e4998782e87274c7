/*
 * Gson fills these fields by their JSON names, as there are no setters. A status other than "1"
 * stops the dashboard from asking for classes.
 */
package com.ralnetor.sanskarenglishbssr.admin.model;

import java.util.ArrayList;

public class AdminBatchBean {
    private String status;
    private String branchid;
    private ArrayList<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getBranchid() {
        return branchid;
    }

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    /**
     * id is sent on as batchid, and batchno is the label shown.
     */
    public static class ResultBean {
        private String id;
        private String batchno;

        public String getId() {
            return id;
        }

        public String getBatchno() {
            return batchno;
        }
    }
}
