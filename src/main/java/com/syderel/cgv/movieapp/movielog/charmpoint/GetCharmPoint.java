/*
 * Simple XML response object for a RESULT document carrying charm-point values. Because strict is
 * false, unknown elements are ignored. RESULT_CD and RESULT_MSG are required, so a response
 * without them fails to deserialize. Every other element is optional and stays null when absent.
 * It implements Serializable, so an instance can be put into an Intent or Bundle.
 */
package com.syderel.cgv.movieapp.movielog.charmpoint;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class GetCharmPoint implements Serializable{
    /**
     * A fixed version id keeps already serialized instances readable after the class is
     * recompiled, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 344146465966218872L;

    /**
     * No required attribute is given, so Simple XML treats this element as mandatory.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    /**
     * Optional; it stays null when the response omits PollCharming.
     */
    @Element(name = "PollCharming", required = false)
    private String pollCharming;


    /**
     * The five category values below are each optional and map one-to-one to their XML element
     * names; missing ones stay null.
     */
    @Element(name = "Acting", required = false)
    private String acting;

    @Element(name = "Story", required = false)
    private String story;

    @Element(name = "Visual", required = false)
    private String visual;

    @Element(name = "OST", required = false)
    private String ost;

    /**
     * Effect is the last of the category elements and, like the others, may be absent.
     */
    @Element(name = "Effect", required = false)
    private String effect;

    public String getPollCharming() {
        return pollCharming;
    }

    public void setPollCharming(String pollCharming) {
        this.pollCharming = pollCharming;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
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

    /**
     * Builds a log string with the result code, the message and the five category values.
     */
    @Override
    public String toString() {
        return "CharmPoint{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", acting='" + acting + '\'' +
                ", story='" + story + '\'' +
                ", visual='" + visual + '\'' +
                ", ost='" + ost + '\'' +
                ", effect='" + effect + '\'' +
                '}';
    }
}
