/*
 * Filled by Gson from the load-notice reply; each row is a title, a description and a date.
 */
package com.ralnetor.sanskarenglishbssr.model;

import java.util.ArrayList;

/**
 * The client's past notices, newest first.
 */
public class Noticeboard {
    private String status;
    private ArrayList<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String noticetitle;
        private String noticedesc;
        /**
         * Sent as yyyy-MM-dd HH:mm:ss. Utils.convertDateFormat turns 2026-12-10 09:30:00 into 10
         * Dec 2026 for the list.
         */
        private String noticedate;

        public String getNoticetitle() {
            return noticetitle;
        }

        public String getNoticedesc() {
            return noticedesc;
        }

        public String getNoticedate() {
            return noticedate;
        }
    }
}
