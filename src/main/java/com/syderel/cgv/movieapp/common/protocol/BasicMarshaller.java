/*
 * Contract for writing an object's data into a caller-supplied parameter list.
 */
package com.syderel.cgv.movieapp.common.protocol;

import java.io.IOException;
import java.util.List;

public interface BasicMarshaller {
	public void marshal( Object obj, List<? extends Object> params ) throws IOException;
}
