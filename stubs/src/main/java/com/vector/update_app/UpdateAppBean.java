// Stand-in for the update_app library's UpdateAppBean (com.vector.update_app, not served): the
// update check's answer, "Yes" or "No" under update, with the newest version it names.
package com.vector.update_app;

public class UpdateAppBean {
    private String update;
    private String new_version;

    public String getUpdate() {
        return update;
    }

    @Override
    public String toString() {
        return "UpdateAppBean{update=" + update + ", new_version=" + new_version + "}";
    }
}
