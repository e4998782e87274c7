package com.ralnetor.sanskarenglishbssr.admin.model;

/**
 * Reply that carries only a status, "1" for success.
 */
public class AdminBranchBean {
    /**
     * Gson fills this by name, so a reply without status leaves it null.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
