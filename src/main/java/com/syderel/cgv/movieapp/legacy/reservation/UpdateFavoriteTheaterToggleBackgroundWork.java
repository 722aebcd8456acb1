/*
 * Builds the request that adds or removes a favorite theater, sent to the toggle path in the
 * annotation with the response read as UpdateFavoriteTheaterToggleDTO. The body holds the user id,
 * the theater code and the action type.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.dto.reservation.UpdateFavoriteTheaterToggleDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path ="/ws3/mycgv.asmx/UpdateFavoriteTheaterToggle")
public class UpdateFavoriteTheaterToggleBackgroundWork extends HttpBackgroundWork<UpdateFavoriteTheaterToggleDTO> {
    private String theaterCode;
    private String actionType;

    /**
     * Delegates with a null tag, so both constructors end up in the same super call.
     */
    public UpdateFavoriteTheaterToggleBackgroundWork(String theaterCode, String actionType) {

        this(theaterCode, actionType, null);
    }

    public UpdateFavoriteTheaterToggleBackgroundWork(String theaterCode, String actionType, Object tag) {
        super(UpdateFavoriteTheaterToggleDTO.class, tag);
        this.theaterCode = theaterCode;
        this.actionType = actionType;
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        // All three values are added exactly as stored, with no fallback helper, so a null
        // argument reaches the map as null.
        MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
        params.add("id", CommonDatas.getInstance().getId());
        params.add("theaterCode", theaterCode);
        params.add("actionType", actionType);

        return params;
    }
}
