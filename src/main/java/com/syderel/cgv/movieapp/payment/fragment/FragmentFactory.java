package com.syderel.cgv.movieapp.payment.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

/**
 * 
 * Fragment를 생성해주는 Factory
 *
 */
public interface FragmentFactory {

    /**
     * 매개변수를 가지고 Fragment를 생성한다.
     */
    Fragment create(Object... parameters);

    /**
     * Overload that takes a tag and a Bundle instead of varargs.
     */
    Fragment create(String tag, Bundle fragmentArguments);
}
