/*
 * Plain value holder with two uses. As one row of the selection list, it carries a display label
 * and a "Y"/"N" flag. As the registration payload, it carries one flag for each of the five
 * categories plus the comment and movie indices. CharmPointActivity builds both kinds from its
 * checked list, and CharmPointAdapter reads only the label and flag.
 */
package com.syderel.cgv.movieapp.movielog.charmpoint;

public class CharmPoint{
    /**
     * Text shown in the row. CharmPointAdapter writes it straight into the row's TextView.
     */
    private String CharmItem;//매력포인트항목 표시용
    /**
     * Holds "Y" or "N". The activity copies this from its checked list after every tap, so that
     * recycled rows draw the current state.
     */
    private String Charchecked;//매력포인트항목 선택 유무

    /**
     * The five category flags below are filled only by setRegData, by list index: effect 0, story
     * 1, visual 2, acting 3, ost 4.
     */
    private String acting;
    private String story;
    private String visual;
    private String ost;
    private String effect;
    /**
     * Kept as a String because it is copied unchanged from the StarPoint passed in the intent.
     */
    private String commentIdx;//후기 번호
    private String movieIdx;

    public CharmPoint(){
    }

    public String getCharmItem() {
        return CharmItem;
    }

    public void setCharmItem(String charmItem) {
        CharmItem = charmItem;
    }

    public String getCharchecked() {
        return Charchecked;
    }

    public void setCharchecked(String charchecked) {
        Charchecked = charchecked;
    }

    public String getActing() {
        return acting;
    }

    public void setActing(String acting) {
        this.acting = acting;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getVisual() {
        return visual;
    }

    public void setVisual(String visual) {
        this.visual = visual;
    }

    public String getOst() {
        return ost;
    }

    public void setOst(String ost) {
        this.ost = ost;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getCommentIdx() {
        return commentIdx;
    }

    public void setCommentIdx(String commentIdx) {
        this.commentIdx = commentIdx;
    }

    public String getMovieIdx() {
        return movieIdx;
    }

    public void setMovieIdx(String movieIdx) {
        this.movieIdx = movieIdx;
    }
}
