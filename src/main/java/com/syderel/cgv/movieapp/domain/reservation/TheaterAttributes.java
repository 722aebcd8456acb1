/*
 * A container of TheaterAttribute with lookups by code and by name and a comma-joined list of
 * names. Code "00" stands for no attribute: search looks for it when given null, and find returns
 * a new attribute with that code when a name is missing.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

import java.util.Collection;

public class TheaterAttributes extends CGVMovieAppModelContainer<TheaterAttribute> {
    private static final long serialVersionUID = 1L;

    public String[] getNames() {
        String[] names = new String[count()];

        for (int i = 0; i < count(); i++) {
            names[i] = get(i).getName();
        }

        return names;
    }

    /**
     * Example: names A, B and C give "A, B, C"; an empty container gives "".
     */
    public String enumrateNames() {
        String[] attributeNames = getNames();

        String name = "";

        for (int i = 0; i < attributeNames.length; i++) {
            if (i == 0) {
                name = name + attributeNames[i];
            } else {
                name = name + ", " + attributeNames[i];
            }
        }

        return name;
    }

    /**
     * Returns null when no attribute has the code; a null argument searches for code "00".
     */
    public TheaterAttribute search(TheaterAttribute attribute) {
        TheaterAttribute r = null;

        String targetCode = (attribute != null) ? attribute.getCode() : "00";

        Collection<TheaterAttribute> attributes = getModels();

        for (TheaterAttribute theaterAttribute : attributes) {
            if (theaterAttribute.getCode().equals(targetCode)) {
                r = theaterAttribute;
                break;
            }
        }

        return r;
    }

    /**
     * Never returns null: an unknown name gives a new attribute with code "00" and empty name and
     * capacity.
     */
    public TheaterAttribute find(String name) {
        for (TheaterAttribute attribute : this.getModels()) {
            if (attribute.getName().equals(name)) {
                return attribute;
            }
        }

        TheaterAttribute noneAttr = new TheaterAttribute();
        noneAttr.setCode("00");
        noneAttr.setName("");
        noneAttr.setCapacity("");

        return noneAttr;
    }

    /**
     * Same match as search, but takes the code directly and has no "00" default.
     */
    public TheaterAttribute get(String code) {
        TheaterAttribute r = null;

        for (TheaterAttribute attribute : this) {
            if (attribute.getCode().equals(code)) {
                r = attribute;
                break;
            }
        }

        return r;
    }
}
