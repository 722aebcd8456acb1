/*
 * Binds the mid-page ad unit of the main screen. When given a MainUnitInfo, getData uses the
 * unit's key to choose the personal or the normal ad list. A non-empty list is wrapped in a
 * DefaultMiddleADViewModel and bound to the UnitMiddleADView created in the constructor.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.MainUnitType;
import com.syderel.cgv.movieapp.domain.main.MiddleAd;
import com.syderel.cgv.movieapp.main.view.UnitMiddleADView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultMiddleADViewModel;

public class MiddleAdViewHolder extends MainUnitHolder<UnitMiddleADView> {

    public MiddleAdViewHolder(Context context) {
        super(new UnitMiddleADView(context));
    }

    @Override
    public void injectData(CGVMovieAppModel unitInfo) {

        if (unitInfo instanceof MainUnitInfo) {

            MiddleAd middleAd = getData((MainUnitInfo) unitInfo);
            // A null or empty ad list sets no view-model and skips bind.
            if (middleAd != null && middleAd.size() > 0) {
                unitView.setViewModel(new DefaultMiddleADViewModel(middleAd));
                unitView.bind(true);
            }
        }
    }

    private MiddleAd getData(MainUnitInfo mainUnitInfo) {

        MiddleAd middleAd = null;
        // Any key other than the personal or normal ad key fails both checks, so null is returned.
        String key = mainUnitInfo.getKey();

        if (MainUnitType.PERSONAL_AD.key.equals(key)) {
            middleAd = mainUnitInfo.getMiddlePersonalAD();

        } else if (MainUnitType.NORMAL_AD.key.equals(key)) {
            middleAd = mainUnitInfo.getMiddleNormalAD();
        }
        return middleAd;
    }
}
