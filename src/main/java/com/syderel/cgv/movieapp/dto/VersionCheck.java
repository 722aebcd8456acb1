package com.syderel.cgv.movieapp.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Result of GetAppVersionCheck: the latest app version, its message and the store URL.
 */
@Root(name = "RESULT", strict = false)
public class VersionCheck implements Serializable {

    private static final long serialVersionUID = -6630412896040853175L;

    @Element(name = "RESULT_CD", required = false)
    private String resultCode;

    @Element(name = "version", required = false)
    private String version;

    @Element(name = "message", required = false)
    private String message;

    @Element(name = "url", required = false)
    private String url;

    public String getResultCode() {
        return resultCode;
    }

    public String getVersion() {
        return version;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
