/*
 * Describes one highlight, note or media mark in a book: its selected text range, colour, attached
 * media, chapter, page and sync data, plus a type taken from the nested enum. getHighLightEnum
 * maps a type string to an enum constant, and each constant's getValue gives back its string. The
 * colour and media fields are reached through short-named accessors such as setColor and getColor,
 * whose names differ from the high_-prefixed fields they touch.
 */
package com.valvora.MFBOSS.bean;

public class HighLightBean {

    /**
     * Each constant carries a lowercase string value, so a type can be written out as text and
     * matched again later.
     */
    public static enum HighLightType {

        REMOVE("remove"), HIGHLIGHT("highlight"), REMOVENIGHT("removenight"), HIGHLIGHTNIGHT("highlightnight"), NOTENIGHT("notenight"), NOTE("note"), VIDEO("video"), AUDIO("audio");

        private String value;

        private HighLightType(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Matches the string exactly and case-sensitively against only four values: "highlight",
     * "note", "audio" and "video". Any other string falls back to REMOVE, including "remove"
     * itself and every night variant, so "highlightnight" yields REMOVE rather than
     * HIGHLIGHTNIGHT. A null argument throws NullPointerException because equals is called on it.
     */
    public static HighLightType getHighLightEnum(String s) {
        return s.equals("highlight") ? HighLightType.HIGHLIGHT : s.equals("note") ? HighLightType.NOTE : s.equals("audio") ? HighLightType.AUDIO : s.equals("video") ? HighLightType.VIDEO : HighLightType.REMOVE;

    }

    private int high_id;
    private String high_color;
    private String high_media_type;
    private String high_media_id;
    private String high_media_url;
    private String selectedtext;
    /**
     * Start and end positions default to 0, and nothing here checks that startpos does not come
     * after endpos.
     */
    private int startpos;
    private int endpos;
    private String bookid;
    private String notetext;
    private HighLightType type;
    private String timestamp;
    private String syncid;
    private int chapter_id;
    private String high_page_no;

    public String getHigh_page_no() {
        return high_page_no;
    }

    public void setHigh_page_no(String high_page_no) {
        this.high_page_no = high_page_no;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getSelectedtext() {
        return selectedtext;
    }

    public void setSelectedtext(String selectedtext) {
        this.selectedtext = selectedtext;
    }

    public int getStartpos() {
        return startpos;
    }

    public void setStartpos(int startpos) {
        this.startpos = startpos;
    }

    public int getEndpos() {
        return endpos;
    }

    public void setEndpos(int endpos) {
        this.endpos = endpos;
    }

    public int getHigh_id() {
        return high_id;
    }

    public void setHigh_id(int high_id) {
        this.high_id = high_id;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public HighLightType getType() {
        return type;
    }

    public void setType(HighLightType type) {
        this.type = type;
    }

    public String getNotetext() {
        return notetext;
    }

    public void setNotetext(String notetext) {
        this.notetext = notetext;
    }

    public String getSyncid() {
        return syncid;
    }

    public void setSyncid(String syncid) {
        this.syncid = syncid;
    }

    /**
     * These four setters and the four getters below use short names (color, mediatype, mediaid,
     * mediaurl) that map onto the high_-prefixed fields.
     */
    public void setColor(String color) {
        this.high_color = color;
    }

    public void setMediatype(String mediatype) {
        this.high_media_type = mediatype;
    }

    public void setMediaid(String mediaid) {
        this.high_media_id = mediaid;
    }

    public void setMediaurl(String mediaurl) {
        this.high_media_url = mediaurl;
    }

    public String getColor() {
        return this.high_color;
    }

    public String getMediatype() {
        return this.high_media_type;
    }

    public String getMediaid() {
        return this.high_media_id;
    }

    public String getMediaurl() {
        return this.high_media_url;
    }


}
