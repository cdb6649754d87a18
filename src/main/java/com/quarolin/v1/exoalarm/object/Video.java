/*
 * Plain data holder for one video entry, with its title, video, playlist and channel identifiers,
 * publish time and a my-playlist flag. Each constructor fills a longer prefix of these fields, and
 * the rest stay null or false.
 */
package com.quarolin.v1.exoalarm.object;

public class Video {


    /**
     * Set only through setId; no constructor fills it.
     */
    private String id;
    /**
     * Holds the title passed to every constructor.
     */
    private String tite;
    private String videoId;
    private String playListId;
    private String channelId;
    private String publishTime;
    private boolean myPlayList;


    /**
     * Sets only title and video id; playlist, channel and publish time stay null and the flag
     * stays false.
     */
    public Video(String title, String videoId) {
        this.tite = title;
        this.videoId = videoId;
    }
    public Video(String title, String videoId, String playlistId, String channelId) {
        this.tite = title;
        this.videoId = videoId;
        this.playListId = playlistId;
        this.channelId = channelId;
        this.myPlayList = false;
    }

    public Video(String title, String videoId, String playlistId, String channelId, String publishTime) {
        this.tite = title;
        this.videoId = videoId;
        this.playListId = playlistId;
        this.channelId = channelId;
        this.publishTime = publishTime;
        this.myPlayList = false;
    }

    /**
     * Only constructor that sets the playlist flag; the others leave it false.
     */
    public Video(String title, String videoId, String playlistId, String channelId, String publishTime, boolean isMyPlayList) {
        this.tite = title;
        this.videoId = videoId;
        this.playListId = playlistId;
        this.channelId = channelId;
        this.publishTime = publishTime;
        this.myPlayList = isMyPlayList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTite() {
        return tite;
    }

    public void setTite(String tite) {
        this.tite = tite;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlayListId() {
        return playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public boolean isMyPlayList() {
        return myPlayList;
    }

    public void setMyPlayList(boolean myPlayList) {
        this.myPlayList = myPlayList;
    }
}
