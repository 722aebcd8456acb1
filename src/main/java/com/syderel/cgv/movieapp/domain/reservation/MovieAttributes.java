package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

import java.util.Iterator;

/**
 * <pre>
 * 영화 속성 목록에 대한 도메인 객체
 * </pre>
 * 
 */
public class MovieAttributes extends CGVMovieAppModelContainer<MovieAttribute> {
    private static final long serialVersionUID = 1L;

    /**
     * <pre>
     * 영화 특징들의 이름 목록을 반환한다.
     * </pre>
     * 
     * @return 영화 특징들의 이름 목록
     */
    public String[] getNames() {
        // The array is sized from count(), so an empty list yields an empty array. A null name is
        // copied as null.
        String[] names = new String[count()];
        for (int i = 0; i < count(); i++) {
            names[i] = get(i).getName();
        }
        return names;
    }

    /**
     * <pre>
     * 모든 영화 특징들을 한 줄의 문자열로 만들어 반환한다.
     * </pre>
     * 
     * @return 모든 영화 특징들의 문자열
     */
    public String enumrateNames() {
        // Joins names with ", ", so names A and B give "A, B". An empty list gives "", and a null
        // name appears as "null".
        String[] names = getNames();

        String enumratedNames = "";
        for (int i = 0; i < names.length; i++) {
            if (i == 0) {
                enumratedNames += names[i];
            } else {
                enumratedNames += ", " + names[i];
            }
        }
        return enumratedNames;
    }

    /**
     * <pre>
     * 속성 정보를 영화 속성 목록에서 찾아 반환한다.
     * </pre>
     * 
     * @param attribute
     *            찾을 속성 정보
     * @return 찾은 속성 정보, 찾을 수 없는 경우 null
     */
    public MovieAttribute search(MovieAttribute attribute) {
        // A null attribute is looked up as code "00". The method returns null when no stored
        // attribute has the code.
        String compareCode = "";
        if (attribute == null) {
            compareCode = "00";
        } else {
            compareCode = attribute.getCode();
        }

        for (MovieAttribute refinementAttribute : getModels()) {
            if (refinementAttribute.getCode().equals(compareCode)) {
                return refinementAttribute;
            }
        }
        return null;
    }

    public MovieAttribute find(String code) {
        MovieAttribute result = null;

        for (MovieAttribute Attribute : getModels()) {
            if (Attribute.getCode().equals(code)) {
                result = Attribute;
                return result;
            }
        }

        // When nothing matches, this returns a new placeholder with code "00" and empty name and
        // capacity instead of null. The placeholder is not added to the list.
        MovieAttribute serialAttribute = new MovieAttribute();
        serialAttribute.setCode("00");
        serialAttribute.setName("");
        serialAttribute.setCapacity("");

        result = serialAttribute;

        return result;
    }    
    
    /**
     * Same fallback as find, but matches by name; a stored attribute with a null name throws.
     */
    public MovieAttribute findByName(String name) {
        MovieAttribute result = null;

        for (MovieAttribute Attribute : getModels()) {
            if (Attribute.getName().equals(name)) {
                result = Attribute;
                return result;
            }
        }

        MovieAttribute serialAttribute = new MovieAttribute();
        serialAttribute.setCode("00");
        serialAttribute.setName("");
        serialAttribute.setCapacity("");

        result = serialAttribute;

        return result;
    } 
    
    /**
     * <pre>
     * 속성코드에 해당하는 속성객체를 찾는다.
     * </pre>
     *
     * @param attrCode 속성코드
     * @return 속성객체, 찾을 수 없는 경우 null
     */
    public MovieAttribute get(String attrCode) {
        // Overloads the index-based get used in getNames. Unlike find, this returns null when no
        // attribute has the code.
        Iterator<MovieAttribute> iterator = this.iterator();
        while (iterator.hasNext()) {
            MovieAttribute attr = iterator.next();
            if (attr.getCode().equals(attrCode)) {
                return attr;
            }
        }
        return null;
    }
    
}
