/*
 * Data holder for a version check response, filled by Simple XML from elements named after the
 * fields. Every element is optional, so an absent element leaves its field null.
 */
package com.syderel.cgv.movieapp.common.data;

import org.simpleframework.xml.Element;

public class VersionCheck
{
    @Element(required = false)
    String version;
    @Element(required = false)
    String message;
    /**
     * Element names come from the field names as written, so this field maps to an element spelled
     * with a capital O.
     */
    @Element(required = false)
    String OpenDate;
    @Element(required = false)
    String regdate;
    @Element(required = false)
    String url;

    public String getMessage()
    {
        return message;
    }

    public String getOpenDate()
    {
        return OpenDate;
    }

    public String getRegdate()
    {
        return regdate;
    }

    public String getUrl()
    {
        return url;
    }

    public String getVersion()
    {
        return version;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setOpenDate(String openDate)
    {
        OpenDate = openDate;
    }

    public void setRegdate(String regdate)
    {
        this.regdate = regdate;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    @Override
    public String toString()
    {
        return "VersionCheck [version=" + version + ", message=" + message + ", OpenDate=" + OpenDate + ", regdate=" + regdate + ", url=" + url + "]";
    }
}
