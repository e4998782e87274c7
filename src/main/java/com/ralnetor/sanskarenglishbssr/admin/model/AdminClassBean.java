/*
 * Class list for one batch, filled by Gson from matching JSON keys.
 */
package com.ralnetor.sanskarenglishbssr.admin.model;

import java.util.ArrayList;

public class AdminClassBean {
    private String status;
    private ArrayList<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    /**
     * id is sent as classid. The spinner lists classname after a --CLASS-- first entry.
     */
    public static class ResultBean {
        private String id;
        private String classname;

        public String getId() {
            return id;
        }

        public String getClassname() {
            return classname;
        }
    }
}
