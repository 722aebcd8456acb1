/*
 * Holds a movie diary entry as plain strings for the update step. It has the same viewing details,
 * companions, title, body, visibility flag and four image type/path slots as the registration
 * holder. Unlike that holder, it adds a seq value and has no reservation number. Values pass
 * through setters unchecked, so null or empty text is stored as given. There is no shared state or
 * required call order, and toString prints every field with seq right after id.
 */
package com.syderel.cgv.movieapp.movielog.data;

/**
 * Only suppresses unused-member warnings; behaviour is unaffected.
 */
@SuppressWarnings("unused")
public class UpdateMovieDiary {
    private String isdisplay;        // 일기 공개 여부
    private String movieidx;
    private String moviegroupcode;
    private String moviecode;
    private String theatername;
    private String screenname;
    private String viewdate;
    private String viewhm;
    private String seatcount;
    /**
     * Two accessor pairs, getFirends/setFirends and getFriends/setFriends, both read and write
     * this single field. A value set through either is returned by both; for example,
     * setFirends("a") followed by getFriends() returns "a".
     */
    private String firends;
    private String title;
    private String content;
    private String movietype;
    private String id;
    /**
     * Stored as text with no check for null, empty or numeric form.
     */
    private String seq;
    /**
     * Not linked to the slot fields, so a count of "1" with all four paths set is accepted as is.
     */
    private String imagecount;
    /**
     * Slot n pairs imagetypeN with imagepathN across four fixed pairs of fields.
     */
    private String imagetype1;
    private String imagepath1;
    private String imagetype2;
    private String imagepath2;
    private String imagetype3;
    private String imagepath3;
    private String imagetype4;
    private String imagepath4;

    public String getIsdisplay() {
        return isdisplay;
    }

    public void setIsdisplay(String isdisplay) {
        this.isdisplay = isdisplay;
    }

    public String getMovieidx() {
        return movieidx;
    }

    public void setMovieidx(String movieidx) {
        this.movieidx = movieidx;
    }

    public String getMoviegroupcode() {
        return moviegroupcode;
    }

    public void setMoviegroupcode(String moviegroupcode) {
        this.moviegroupcode = moviegroupcode;
    }

    public String getMoviecode() {
        return moviecode;
    }

    public void setMoviecode(String moviecode) {
        this.moviecode = moviecode;
    }

    public String getTheatername() {
        return theatername;
    }

    public void setTheatername(String theatername) {
        this.theatername = theatername;
    }

    public String getScreenname() {
        return screenname;
    }

    public void setScreenname(String screenname) {
        this.screenname = screenname;
    }

    public String getViewdate() {
        return viewdate;
    }

    public void setViewdate(String viewdate) {
        this.viewdate = viewdate;
    }

    public String getViewhm() {
        return viewhm;
    }

    public void setViewhm(String viewhm) {
        this.viewhm = viewhm;
    }

    public String getSeatcount() {
        return seatcount;
    }

    public void setSeatcount(String seatcount) {
        this.seatcount = seatcount;
    }

    /**
     * Same field as getFriends below; both names stay usable and always agree.
     */
    public String getFirends() {
        return firends;
    }

    public void setFirends(String firends) {
        this.firends = firends;
    }

    /**
     * Alias of getFirends, reading the same firends field.
     */
    public String getFriends() {
        return firends;
    }

    public void setFriends(String firends) {
        this.firends = firends;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns seq exactly as set, or null if the setter was never called.
     */
    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getImagecount() {
        return imagecount;
    }

    public void setImagecount(String imagecount) {
        this.imagecount = imagecount;
    }

    public String getImagetype1() {
        return imagetype1;
    }

    public void setImagetype1(String imagetype1) {
        this.imagetype1 = imagetype1;
    }

    public String getImagepath1() {
        return imagepath1;
    }

    public void setImagepath1(String imagepath1) {
        this.imagepath1 = imagepath1;
    }

    public String getImagetype2() {
        return imagetype2;
    }

    public void setImagetype2(String imagetype2) {
        this.imagetype2 = imagetype2;
    }

    public String getImagepath2() {
        return imagepath2;
    }

    public void setImagepath2(String imagepath2) {
        this.imagepath2 = imagepath2;
    }

    public String getImagetype3() {
        return imagetype3;
    }

    public void setImagetype3(String imagetype3) {
        this.imagetype3 = imagetype3;
    }

    public String getImagepath3() {
        return imagepath3;
    }

    public void setImagepath3(String imagepath3) {
        this.imagepath3 = imagepath3;
    }

    public String getImagetype4() {
        return imagetype4;
    }

    public void setImagetype4(String imagetype4) {
        this.imagetype4 = imagetype4;
    }

    public String getImagepath4() {
        return imagepath4;
    }

    public void setImagepath4(String imagepath4) {
        this.imagepath4 = imagepath4;
    }

    /**
     * The movie type is a String with no restriction on its values here.
     */
    public String getMovietype() {
        return movietype;
    }

    public void setMovietype(String movietype) {
        this.movietype = movietype;
    }

    @Override
    public String toString() {
        // Builds a single-line summary with null fields printed as "null". Image pairs 3 and 4
        // appear path before type, so match values by key.
        return "UpdateMovieDiary [id=" + id + ", seq=" + seq + ", movieidx=" + movieidx + ", viewdate=" + viewdate + ", viewhm=" + viewhm + ", moviegroupcode=" + moviegroupcode + ", moviecode="
                + moviecode + ", theatername=" + theatername + ", screenname=" + screenname + ", movietype=" + movietype + ", seatcount=" + seatcount + ", firends=" + firends + ", title=" + title
                + ", content=" + content + ", isdisplay=" + isdisplay + ", imagecount=" + imagecount + ", imagetype1=" + imagetype1 + ", imagepath1=" + imagepath1 + ", imagetype2=" + imagetype2
                + ", imagepath2=" + imagepath2 + ", imagepath3=" + imagepath3 + ", imagetype3=" + imagetype3 + ", imagepath4=" + imagepath4 + ", imagetype4=" + imagetype4 + "]";
    }
}
