/*
 * Attachment record. Its id, name and path come from the reply, while finish and localPath are the
 * only fields with setters.
 */
package com.lanneno.ecard.http.mvp.model;

// An attachment of a material; finish/localPath are set on the phone after download.
public class AttachBean {
    private String id;
    private String name;
    private String path;
    /**
     * FJViewAdapter reads this to choose between the 已下载 label and the active 下载 button.
     */
    private boolean finish;
    /**
     * Null until set through setLocalPath.
     */
    private String localPath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
