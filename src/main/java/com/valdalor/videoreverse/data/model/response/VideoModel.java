package com.valdalor.videoreverse.data.model.response;

/**
 * One video on the device: duration in whole seconds, createTime as the file's last-modified time
 * in milliseconds, and isLandscaped true when it is wider than tall.
 */
public class VideoModel {
    private long id;
    private String name;
    private String path;
    private int duration;
    private long createTime;
    private int width;
    private int height;
    private boolean isLandscaped;

    public VideoModel(long id, String name, String path, int duration, long createTime, int width, int height, boolean isLandscaped) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.createTime = createTime;
        this.width = width;
        this.height = height;
        this.isLandscaped = isLandscaped;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isLandscaped() {
        return isLandscaped;
    }
}
