package com.syderel.cgv.movieapp.dto.phototicket;

import java.io.Serializable;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Photo-ticket theaters as the server's text: one "code|name|area" line per theater.
 */
@Root(name = "RESULT", strict = false)
public class ListPhotoTicketTheaters implements Serializable {

    private static final long serialVersionUID = 5040339117367395307L;

    @Text(required = false)
    private String result;

    public String getResult() {
        return result;
    }
}
