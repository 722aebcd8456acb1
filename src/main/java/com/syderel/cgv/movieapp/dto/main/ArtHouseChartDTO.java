package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Maps ARTHOUSE_CHART under MOVIE_CHART_LIST. MOVIE entries repeat inline; the list starts empty.
 */
@Root(name = "ARTHOUSE_CHART", strict = false)
public class ArtHouseChartDTO implements Serializable {

    private static final long serialVersionUID = 5571830062286337105L;

    @ElementList(inline = true, name = "MOVIE", required = false)
    private List<MovieDTO> movieList = new ArrayList<MovieDTO>();

    public List<MovieDTO> getMovieList() {
        return movieList;
    }
}
