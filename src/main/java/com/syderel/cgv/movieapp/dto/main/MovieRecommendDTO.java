package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One recommendation group of the personal recommendation unit. MOVIE entries repeat inline.
 */
@Root(name = "MOVIE_RECOMMEND", strict = false)
public class MovieRecommendDTO implements Serializable {

    private static final long serialVersionUID = 3129960524078412265L;

    @ElementList(inline = true, name = "MOVIE", required = false)
    private List<MovieDTO> movieDTOList = new ArrayList<MovieDTO>();

    public List<MovieDTO> getMovieDTOList() {
        return movieDTOList;
    }
}
