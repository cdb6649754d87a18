/*
 * Lists three playback sources, each pairing a stored text code with a selection index, and maps a
 * code back to its constant.
 */
package com.quarolin.v1.exoalarm.object;

public enum PlayType {
    ALL_VIDEO("all_video", 0),
    MV_VIDEO("mv_video", 1),
    MY_PLAY_LIST("my_playlist",2);

    private String code;
    private int selection;

    PlayType(String code) {
        this.code = code;
    }

    PlayType(String code, int selection) {
        this.code = code;
        this.selection = selection;
    }


    public String getCode() {
        return code;
    }

    /**
     * Setters change the shared constant for every user of the enum.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    /**
     * Linear search for an exact code match; returns null for an unknown or null code.
     */
    public static PlayType valueOfCode(String type) {
        for (PlayType e : values()) {
            if (e.getCode().equals(type)) {
                return e;
            }
        }
        return null;
    }
}
