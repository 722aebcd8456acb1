package com.syderel.cgv.movieapp.dto;

import org.simpleframework.xml.Root;

/**
 * GetAppVersionCheck response. The fields and getters are those of common.data.VersionCheck; this
 * name only gives it the RESULT root that the XML reader needs.
 */
@Root(name = "RESULT", strict = false)
public class VersionCheck extends com.syderel.cgv.movieapp.common.data.VersionCheck {
}
